/*
 * Activity base with a typed presenter field, which is null until a subclass sets it.
 */
package com.mirelia.yijiantong.base;

/**
 * Activity base holding a presenter; subclasses create and attach it themselves.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;
}
