/*
 * Contract for a swappable image backend. Each method takes a context object, a target view and a
 * url, and they differ in how the int argument is used and which crop applies. LoaderFactory
 * creates the engine and ImageLoader forwards its calls to it.
 */
package com.mirelia.yijiantong.util.image;

import android.widget.ImageView;

public interface ImageLoaderEngine {

     void load(Object context, ImageView im, String url);

     void loadWithPlaceholder(Object context, ImageView im, String url, int placeholder);

    /**
     *加载图片带占位图或失败占位图
     */
     void loadWithPlaceholderAndError(Object context, ImageView im, String url, int placeholder, int cornerSize);

     void loadCropped(Object context, ImageView im, String url, boolean isCircle);

    /**
     *加载指定占位图
     */
     void loadWithSizedPlaceholder(Object context, ImageView imageView, String url, int placeHolderId);

     void loadWithError(Object context, ImageView imageView, String url, int errorId);

}
