/*
 * Builds the application-wide objects from one application instance: first the context, then from
 * it the HTTP client and the preference helper, the API from the client, and the ApiService from
 * the context, API and helper. The methods are package-private and take their inputs as arguments,
 * so the caller decides construction order and sharing.
 */
package com.mirelia.yijiantong.di;

import android.content.Context;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.PreferenceHelper;

/**
 * Supplies the application-wide objects used for injection.
 */
public class AppModule {
    MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    Context provideContext() {
        return application.getApplicationContext();
    }

    ApiService provideService(Context context,
                              MyApi api,
                              PreferenceHelper helper) {
        return new ApiService(context, api, helper);
    }


    MyApi provideApi(ApiClient httpClient) {
        return httpClient.getApi();
    }

    ApiClient provideHttpClient(Context context) {
        return new ApiClient(context);
    }

    PreferenceHelper provideHelper(Context context) {
        return new PreferenceHelper(context);
    }
}
