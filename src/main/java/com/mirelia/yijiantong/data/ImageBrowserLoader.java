/*
 * Supplies the image browser with a Glide loader: each image is fetched as a Bitmap, scaled with
 * fitCenter and shown in the given ImageView, with a placeholder drawable on error. The request
 * listener hides the progress view when loading ends, whether it succeeds or fails.
 */
package com.mirelia.yijiantong.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.mirelia.yijiantong.R;

public class ImageBrowserLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, String uri, ImageView imageView, final View progress_bar) {
        RequestOptions options = new RequestOptions().fitCenter().error(R.drawable.loading_placeholder);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(uri);
        requestBuilder.apply(options);
        requestBuilder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        // Returning false lets Glide go on as usual, so the error drawable is
                        // still set on the ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        // Returning false here lets Glide still place the bitmap into the
                        // ImageView.
                        return false;
                    }
                });
        requestBuilder.into(imageView);
    }
}
