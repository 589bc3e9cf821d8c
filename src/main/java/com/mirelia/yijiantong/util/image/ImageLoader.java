/*
 * Static facade over one ImageLoaderEngine. init must run first: it builds the engine through a
 * LoaderFactory, DefaultLoaderFactory if none is given, and lets the factory configure it. Every
 * load method then forwards to that engine. Overloads without a Context use the ImageView's own
 * context. Before init the engine field is null, so any load throws NullPointerException.
 */
package com.mirelia.yijiantong.util.image;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader {

    /**
     * Stored by init but not read anywhere else in this class.
     */
    private static LoaderFactory loaderFactory;

    private static ImageLoaderEngine imageLoader;


    public static void init(Application context) {
        init(context,new DefaultLoaderFactory());
    }

    /**
     * Calling init again replaces the engine for every later call.
     */
    public static void init(Application context, LoaderFactory factory) {
        loaderFactory = factory;
        imageLoader = factory.createLoader();
        // createLoader runs before initLoader so the factory configures the instance that was just
        // created.
        loaderFactory.initLoader(context,imageLoader);
    }

    public static void load(Context context, ImageView im, String url) {
        imageLoader.load(context, im, url);
    }

    /**
     * 加载指定占位图的图片
     *
     */
    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeHolderId) {
        // Delegates to loadWithError, which shows the id while loading and as the error image.
        imageLoader.loadWithError(context, imageView, url, placeHolderId);
    }

    public static void loadWithPlaceholderAndError(Context context, ImageView im, String url, int placeHolderId, int cornerSize) {
        imageLoader.loadWithPlaceholderAndError(context, im, url, placeHolderId, cornerSize);
    }

    /**
     * 加载图片，cropped 决定是否对请求选项启用裁剪
     */
    public static void loadCropped(Context context, ImageView imageView, String url, boolean cropped) {
        imageLoader.loadCropped(context, imageView, url, cropped);
    }

    /**
     *  加载图片带占位图或失败占位图
     */
    public static void load(ImageView im, String url) {
        // Uses the view's context, which may be an Activity or a wrapper around one.
        load(im.getContext(), im, url);
    }

    /**
     *  加载指定占位图
     */
    public static void loadWithSizedPlaceholder(ImageView imageView, String url, int placeHolderId) {
        // Forwards to the engine's loadWithSizedPlaceholder, which skips null or empty urls.
        imageLoader.loadWithSizedPlaceholder(imageView.getContext(), imageView, url, placeHolderId);
    }

    public static void loadWithPlaceholderAndError(ImageView im, String url, int placeHolderId, int cornerSize) {
        loadWithPlaceholderAndError(im.getContext(), im, url, placeHolderId, cornerSize);
    }

    public static void loadCropped(ImageView im, String url, boolean circle) {
        loadCropped(im.getContext(), im, url, circle);
    }

    public static void loadWithPlaceholderContext(Context context, ImageView im, String url, int placeholder) {

        // placeholder is passed as the engine's int argument, which GlideLoader gives to
        // RoundedCorners.
        imageLoader.loadWithPlaceholder(context, im, url, placeholder);
    }


    public static void loadCircle(ImageView im, String url) {
        // Same as loadCropped with circle set to true.
        loadCropped(im.getContext(), im, url, true);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeHolderId) {
        loadWithPlaceholder(imageView.getContext(), imageView, url, placeHolderId);
    }

    public static void loadWithError(ImageView imageView, String url, int errorId) {
        // errorId reaches the engine's loadWithPlaceholder through loadWithPlaceholderContext, not
        // the engine's loadWithError.
        loadWithPlaceholderContext(imageView.getContext(), imageView, url, errorId);
    }
}
