/*
 * An ImageLoaderEngine built on Glide. Each load picks a RequestManager tied to the caller's
 * context, Activity or Fragment, loads the trimmed url and applies request options for the
 * placeholder, error image and crop or rounded corners before loading into the ImageView. The
 * three drawables are set once by the factory before use; methods that take an int resource id use
 * that instead. Some methods skip null or empty urls, while others pass them on to Glide. A
 * private transformation crops the centre square of a bitmap and draws it as a circle.
 */
package com.mirelia.yijiantong.util.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import java.security.MessageDigest;

final class GlideLoader implements ImageLoaderEngine {

    /**
     * Chooses the Glide.with overload matching the object's type, so loads are tied to that
     * Activity's or Fragment's lifecycle when one is given.
     */
    private RequestManager getRequestManager(Object context) {
        RequestManager requestManager;
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else {
            if (context instanceof Context) {
                // The more specific subtypes are tested first, because FragmentActivity is itself a Context and
                // would otherwise be caught by the Activity or plain Context branch.
                if (context instanceof FragmentActivity)
                    requestManager = Glide.with((FragmentActivity) context);
                else if (context instanceof Activity) {
                    requestManager = Glide.with((Activity) context);
                } else {
                    // Any other Context, such as an Application or a wrapped view context, takes
                    // the plain Context overload.
                    requestManager = Glide.with((Context) context);
                }
            } else if (context instanceof Fragment) {

                // Only android.app.Fragment matches here; a support-library Fragment is neither a
                // Context nor this type, so it reaches the exception below.
                requestManager = Glide.with((Fragment) context);
            } else {

                throw new IllegalArgumentException("This object is illegal");

            }
        }

        return requestManager;
    }


    /**
     * Used by load as both its placeholder and its error image.
     */
    private Drawable defaultDrawable;

    public void setDefaultDrawable(Drawable defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }


    /**
     * Placeholder for loadWithPlaceholder and loadCropped.
     */
    private Drawable placeholderDrawable;

    /**
     * Error image for loadWithPlaceholder and loadCropped.
     */
    private Drawable errorDrawable;

    /**
     * Package-private, so these two can be set only from this package, such as by the factory.
     */
    void setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    @Override
    public void load(Object context, ImageView im, String url) {
        // Null or empty urls are skipped, so the view keeps its previous image. The loaders
        // without this check hand a null url on to Glide, which shows the error image.
        if (url != null && !"".equals(url)) {
            // A url of only spaces passes the check above and is loaded as an empty string after
            // trim.
            RequestBuilder<Drawable> builder = getRequestManager(context).load(url.trim());
            // The transformations run in order: CenterCrop fills the view's size, then the circle
            // crop cuts the centre square into a circle.
            builder.apply(RequestOptions.placeholderOf(defaultDrawable)
                    .error(defaultDrawable).transforms(new Transformation[]{new CenterCrop(), new CircleCropTransformation()}));
            builder.into(im);
        }
    }

    @Override
    public void loadWithPlaceholder(Object context, ImageView im, String url, int placeholder) {

        // placeholder is passed to RoundedCorners as its integer argument, so it acts as a size, not as a
        // drawable id.
        RequestBuilder<Drawable> builder = getRequestManager(context).load(url == null ? null : url.trim());
        // Placeholder and error images come from the drawables set by the factory, not from an id.
        builder.apply(RequestOptions.placeholderOf(placeholderDrawable)
                .error(errorDrawable).transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(placeholder)}));
        builder.into(im);
    }

    @Override
    public void loadWithPlaceholderAndError(Object context, ImageView im, String url, int placeholder, int cornerSize) {

        // A null url is not skipped here; it is passed on to Glide.
        RequestBuilder<Drawable> builder = getRequestManager(context).load(url == null ? null : url.trim());

        // The same resource id serves as both placeholder and error image; cornerSize is the
        // corner radius in pixels given to RoundedCorners.
        builder.apply(RequestOptions.placeholderOf(placeholder)
                .error(placeholder).transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(cornerSize)}));

        builder.into(im);
    }

    @Override
    public void loadCropped(Object context, ImageView im, String url, boolean isCircle) {
        if (url != null && !"".equals(url)) {
            RequestBuilder<Drawable> builder = getRequestManager(context).load(url.trim());
            // No CenterCrop is applied here, unlike the other transformed loads.
            RequestOptions options = RequestOptions.placeholderOf(placeholderDrawable);
            // circleCrop() is only applied when isCircle is true. The error drawable
            // applies in both cases.
            builder.apply((isCircle ? options.circleCrop() : options).error(errorDrawable));
            builder.into(im);
        }
    }

    @Override
    public void loadWithSizedPlaceholder(Object context, ImageView imageView, String url, int placeHolderId) {
        if (url != null && !"".equals(url)) {
            RequestBuilder<Drawable> builder = getRequestManager(context).load(url.trim());
            // Matches load except that the resource id replaces defaultDrawable for both
            // placeholder and error.
            builder.apply(RequestOptions.placeholderOf(placeHolderId)
                    .error(placeHolderId).transforms(new Transformation[]{new CenterCrop(), new CircleCropTransformation()}));
            builder.into(imageView);
        }

    }


    @Override
    public void loadWithError(Object context, ImageView imageView, String url, int placeHolderId) {
        // No transformation is applied, and a null url is passed on to Glide.
        RequestBuilder<Drawable> builder = getRequestManager(context).load(url == null ? null : url.trim());
        builder.apply(RequestOptions.placeholderOf(placeHolderId)
                .error(placeHolderId));
        builder.into(imageView);
    }

    /**
     * Cuts the centre square out of the bitmap and draws it as an antialiased circle on a square
     * bitmap taken from Glide's pool.
     */
    private static final class CircleCropTransformation extends BitmapTransformation {
        /**
         * The class name serves as both the disk cache key and the hash source, so all instances
         * share them.
         */
        private final String transformationId = CircleCropTransformation.class.getName();

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The square side is the shorter edge, e.g. 300x200 gives size 200, x 50 and y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // The output is size by size, whatever outWidth and outHeight ask for.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader draws the square from the canvas origin, so the circle at (r, r) covers
            // it exactly.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // e.g. size 200 gives r 100, a circle centred at (100, 100) touching all four edges.
            float r = (float) size / 2.0F;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Every instance writes the same bytes, so cached results are keyed the same for all
            // of them.
            messageDigest.update(transformationId.getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Only the same instance counts as equal, even though all instances share one hash
            // code.
            return o instanceof CircleCropTransformation ? this == o : false;
        }

        @Override
        public int hashCode() {
            return Util.hashCode(transformationId.hashCode());
        }
    }
}
