/*
 * Builds an engine, then configures it; ImageLoader calls createLoader before initLoader.
 */
package com.mirelia.yijiantong.util.image;

import android.app.Application;

public interface LoaderFactory<T extends ImageLoaderEngine> {


    T createLoader();


    void initLoader(Application context, T loader);


}
