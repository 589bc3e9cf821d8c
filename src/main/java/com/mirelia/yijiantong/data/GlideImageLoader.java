package com.mirelia.yijiantong.data;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.Glide;
import b.b.a.RequestBuilder;
import b.b.a.r.RequestOptions;
import b.j.a.d_2;
import b.j.a.f_2;

import com.bumptech.glide.load.q.e.DrawableTransitionOptions;
import com.mirelia.yijiantong.R;

/**
 * Image loader for the picker. Both overloads show taskheadcis while loading and on error, and
 * cross-fade in the result.
 */
public class GlideImageLoader implements f_2 {

    @Override
    public void a(ImageView imageView, d_2 item) {

        // Delegates to the path overload using the item's d() value.
        a(imageView, item.d());
    }

    @Override
    public void a(ImageView imageView, String path) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(path);
        requestBuilder.apply(new RequestOptions().a(R.drawable.taskheadcis).b(R.drawable.taskheadcis));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(imageView);

    }
}
