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
import android.support.v4.app.h_2;
import android.widget.ImageView;

import b.b.a.j_2;
import b.b.a.k;

import com.bumptech.glide.load.m;
import com.bumptech.glide.load.q.c.g_2;
import com.bumptech.glide.load.q.c.t;

import java.security.MessageDigest;

final class GlideLoader implements ImageLoaderEngine {

    /**
     * A null context, or an object that is neither a Context nor a Fragment, throws
     * IllegalArgumentException.
     */
    private k getRequestManager(Object context) {
        k requestManager;
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else {
            if (context instanceof Context) {
                // The more specific subtypes are tested first, because h_2 is itself a Context and
                // would otherwise be caught by the Activity or plain Context branch.
                if (context instanceof h_2)
                    requestManager = b.b.a.c_2.a((h_2) context);
                else if (context instanceof Activity) {
                    requestManager = b.b.a.c_2.a((Activity) context);
                } else {
                    requestManager = b.b.a.c_2.e((Context) context);
                }
            } else if (context instanceof Fragment) {

                requestManager = b.b.a.c_2.a((Fragment) context);
            } else {

                throw new IllegalArgumentException("This object is illegal");

            }
        }

        return requestManager;
    }


    private Drawable defaultDrawable;

    public void setDefaultDrawable(Drawable defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }


    private Drawable placeholderDrawable;

    private Drawable errorDrawable;

    void setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    @Override
    public void load(Object context, ImageView im, String url) {
        // Null or empty urls are skipped, so the view keeps its previous image. The loaders
        // without this check throw on a null url at trim().
        if (url != null && !"".equals(url)) {
            j_2<Drawable> builder = getRequestManager(context).a(url.trim());
            builder.a(b.b.a.r.e_2.c(defaultDrawable)
                    .b(defaultDrawable).a(new m[]{new g_2(), new CircleCropTransformation()}));
            builder.a(im);
        }
    }

    @Override
    public void loadWithPlaceholder(Object context, ImageView im, String url, int placeholder) {

        // placeholder is passed to t as its integer argument, so it acts as a size, not as a
        // drawable id.
        j_2<Drawable> builder = getRequestManager(context).a(url.trim());
        builder.a(b.b.a.r.e_2.c(placeholderDrawable)
                .b(errorDrawable).a(new m[]{new g_2(), new t(placeholder)}));
        builder.a(im);
    }

    @Override
    public void loadWithPlaceholderAndError(Object context, ImageView im, String url, int placeholder, int cornerSize) {

        j_2<Drawable> builder = getRequestManager(context).a(url.trim());

        builder.a(b.b.a.r.e_2.c(placeholder)
                .b(placeholder).a(new m[]{new g_2(), new t(cornerSize)}));

        builder.a(im);
    }

    @Override
    public void loadCropped(Object context, ImageView im, String url, boolean isCircle) {
        if (url != null && !"".equals(url)) {
            j_2<Drawable> builder = getRequestManager(context).a(url.trim());
            b.b.a.r.e_2 options = b.b.a.r.e_2.c(placeholderDrawable);
            // The no-argument b() is only applied when isCircle is true. The error drawable
            // applies in both cases.
            builder.a((isCircle ? options.b() : options).b(errorDrawable));
            builder.a(im);
        }
    }

    @Override
    public void loadWithSizedPlaceholder(Object context, ImageView imageView, String url, int placeHolderId) {
        if (url != null && !"".equals(url)) {
            j_2<Drawable> builder = getRequestManager(context).a(url.trim());
            builder.a(b.b.a.r.e_2.c(placeHolderId)
                    .b(placeHolderId).a(new m[]{new g_2(), new CircleCropTransformation()}));
            builder.a(imageView);
        }

    }


    @Override
    public void loadWithError(Object context, ImageView imageView, String url, int placeHolderId) {
        j_2<Drawable> builder = getRequestManager(context).a(url.trim());
        builder.a(b.b.a.r.e_2.c(placeholderDrawable)
                .b(placeHolderId));
        builder.a(imageView);
    }

    private static final class CircleCropTransformation extends com.bumptech.glide.load.q.c.e_2 {
        private final String transformationId = CircleCropTransformation.class.getName();

        @Override
        protected Bitmap a(com.bumptech.glide.load.o.z.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Crops the centre square, e.g. 200x120 gives size 120 with x offset 40, then draws it
            // as a circle into a pooled bitmap.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = pool.a(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = (float) size / 2.0F;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void a(MessageDigest messageDigest) {
            // The cache key is built from the class name only, so all instances share cached
            // results.
            messageDigest.update(transformationId.getBytes(com.bumptech.glide.load.g_2.a));
        }

        @Override
        public boolean equals(Object o) {
            // Equality is identity, even though every instance writes the same cache key.
            return o instanceof CircleCropTransformation ? this == o : false;
        }

        @Override
        public int hashCode() {
            return b.b.a.t.j_2.b(transformationId.hashCode());
        }
    }
}
