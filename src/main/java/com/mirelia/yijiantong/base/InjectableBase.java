/*
 * Base for the remote API wrappers; the constructor fills api, so subclasses can use it from their
 * own constructors.
 */
package com.mirelia.yijiantong.base;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.http.MyApi;

/**
 * Base of the remote API classes; injects itself on construction.
 */
public abstract class InjectableBase {
    protected MyApi api;

    public InjectableBase() {
        MyApplication.getAppComponent().injectSync(this);
    }
}
