package com.mirelia.yijiantong.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import b.b.a.Glide;
import b.b.a.RequestBuilder;
import b.b.a.r.RequestListener;
import b.b.a.r.RequestOptions;
import b.b.a.r.i.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.o.GlideException;
import com.mirelia.yijiantong.R;

/**
 * Loads a browser image as a bitmap, with a placeholder, and hides the progress view whether the
 * load succeeds or fails.
 */
public class ImageBrowserLoader implements com.maning.imagebrowserlibrary.a_2 {

    @Override
    public void a(Context context, String uri, ImageView imageView, final View progress_bar) {
        RequestOptions options = new RequestOptions().c().b(R.drawable.loading_placeholder);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(uri);
        requestBuilder.apply(options);
        requestBuilder.b(new RequestListener<Bitmap>() {
                    // Returning false in both callbacks lets Glide go on with its normal handling,
                    // such as setting the placeholder or the resource.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progress_bar.setVisibility(View.GONE);
                        return false;
                    }
                });
        requestBuilder.into(imageView);
    }
}
