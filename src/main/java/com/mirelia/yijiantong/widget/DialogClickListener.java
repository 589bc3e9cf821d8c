/*
 * Forwards every onClick unchanged to onViewClick, so callers implement one abstract method.
 */
package com.mirelia.yijiantong.widget;

import android.view.View;

/**
 * Click listener whose subclasses handle the click in onViewClick.
 */
public abstract class DialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
