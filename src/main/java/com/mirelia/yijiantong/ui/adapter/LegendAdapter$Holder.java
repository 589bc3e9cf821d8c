/*
 * Plain holder for one legend entry: a colour card and its label.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.support.v7.widget.CardView;
import android.widget.TextView;

class LegendAdapter$Holder {
  CardView mTvColor;
  TextView mTvLegend;
}
