/*
 * Holds a title and a count text view, which its view binder fills.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.widget.TextView;

class ChartNumLayoutAdapter$Holder {
  TextView mTvTitle;

  TextView mTvCount;
}
