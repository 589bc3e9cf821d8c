/*
 * ProgressBar that is forced into indeterminate mode after its XML attributes are applied, so
 * layout attributes cannot make it a determinate bar.
 */
package com.mirelia.yijiantong.widget.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading spinner: an indeterminate progress bar that spins while it is shown.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
