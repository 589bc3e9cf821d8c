/*
 * Fragment base with a typed presenter field, which is null until a subclass assigns it.
 */
package com.mirelia.yijiantong.base;

/**
 * Fragment base holding a presenter; subclasses create it themselves.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P presenter;
}
