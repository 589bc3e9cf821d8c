/*
 * Holds the single text view of an update tips row, which its view binder fills in.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

class UpdateTipsAdapter$Holder {

    TextView mTvText;
}
