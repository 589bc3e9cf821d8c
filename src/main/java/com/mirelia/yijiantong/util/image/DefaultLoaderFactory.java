/*
 * Default LoaderFactory for ImageLoader: it creates a GlideLoader and gives it the app's
 * default_image resource for its error, default and placeholder drawables, which GlideLoader uses
 * when a request sets no resource id of its own.
 */
package com.mirelia.yijiantong.util.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import com.mirelia.yijiantong.R;

public final class DefaultLoaderFactory implements LoaderFactory<GlideLoader> {


    @Override
    public GlideLoader createLoader() {
        return new GlideLoader();
    }




    @Override
    public void initLoader(Application context, GlideLoader loader) {

        // Each getter loads default_image again, so the loader receives three drawables made from
        // the same resource.
        loader.setErrorDrawable(getDefaultFallback(context));
        loader.setDefaultDrawable(getDefaultPlaceholder(context));
        loader.setPlaceholderDrawable(getDefaultError(context));

    }


    public Drawable getDefaultPlaceholder(Context context) {
        return context.getResources().getDrawable(R.drawable.default_image);
    }


    public Drawable getDefaultError(Context context) {
        return context.getResources().getDrawable(R.drawable.default_image);
    }


    public Drawable getDefaultFallback(Context context) {
        return context.getResources().getDrawable(R.drawable.default_image);
    }
}
