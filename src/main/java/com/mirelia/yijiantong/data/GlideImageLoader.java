/*
 * Lets the album picker draw images with Glide: the AlbumFile overload passes the file's path to
 * the String overload. That overload loads the path into the ImageView with a cross-fade and shows
 * the same drawable while loading and on error.
 */
package com.mirelia.yijiantong.data;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mirelia.yijiantong.R;

public class GlideImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile item) {

        // Delegates to the path overload using the item's getPath() value.
        load(imageView, item.getPath());
    }

    @Override
    public void load(ImageView imageView, String path) {
        // The request is tied to the ImageView's context, so Glide's handling of that context's
        // lifecycle applies to the load.
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(path);
        requestBuilder.apply(new RequestOptions().placeholder(R.drawable.taskheadcis).error(R.drawable.taskheadcis));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(imageView);

    }
}
