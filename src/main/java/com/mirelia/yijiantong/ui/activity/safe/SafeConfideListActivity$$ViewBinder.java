/*
 * Binds the activity's annotated view fields from a layout source when binding runs. bind wraps
 * the target, finder and source in a ViewBinding, and that object's constructor does all the
 * lookups in one pass. Each lookup goes through the ButterKnife finder, which fails binding when a
 * required view is absent or has the wrong type, so every field is set once the constructor
 * returns.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomNewButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of the activity, so the same binder serves them; the Unbinder it returns
 * is the binding object itself.
 */
public class SafeConfideListActivity$$ViewBinder<T extends SafeConfideListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends SafeConfideListActivity> implements Unbinder {
    protected ViewBinding(T target, Finder finder, Object source) {
      // Each call pairs a resource id with the field name used in the error text, and casts the
      // view it finds to the field's declared class.
      target.mFlBack = finder.findRequiredViewAsType(source, 2131296466, "field 'mFlBack'", FrameLayout.class);
      target.mFlReceive = finder.findRequiredViewAsType(source, 2131296472, "field 'mFlReceive'", TextView.class);
      target.mFlSend = finder.findRequiredViewAsType(source, 2131296474, "field 'mFlSend'", TextView.class);
      target.mLlSelect = finder.findRequiredViewAsType(source, 2131296684, "field 'mLlSelect'", LinearLayout.class);
      target.mTvStart = finder.findRequiredViewAsType(source, 2131296986, "field 'mTvStart'", TextView.class);
      target.mTvEnd = finder.findRequiredViewAsType(source, 2131296903, "field 'mTvEnd'", TextView.class);
      target.mBtnFilter = finder.findRequiredViewAsType(source, 2131296365, "field 'mBtnFilter'", TextView.class);
      target.mLlFilter = finder.findRequiredViewAsType(source, 2131296659, "field 'mLlFilter'", LinearLayout.class);
      target.mLlFilterSort = finder.findRequiredViewAsType(source, 2131296660, "field 'mLlFilterSort'", LinearLayout.class);
      target.mTvFilterSort = finder.findRequiredViewAsType(source, 2131296906, "field 'mTvFilterSort'", TextView.class);
      target.mIvFilterSort = finder.findRequiredViewAsType(source, 2131296569, "field 'mIvFilterSort'", ImageView.class);
      target.mLlFilterStatus = finder.findRequiredViewAsType(source, 2131296661, "field 'mLlFilterStatus'", LinearLayout.class);
      target.mTvFilterStatus = finder.findRequiredViewAsType(source, 2131296907, "field 'mTvFilterStatus'", TextView.class);
      target.mIvFilterStatus = finder.findRequiredViewAsType(source, 2131296570, "field 'mIvFilterStatus'", ImageView.class);
      target.mLlFilterTime = finder.findRequiredViewAsType(source, 2131296662, "field 'mLlFilterTime'", LinearLayout.class);
      target.mTvFilterTime = finder.findRequiredViewAsType(source, 2131296908, "field 'mTvFilterTime'", TextView.class);
      target.mIvFilterTime = finder.findRequiredViewAsType(source, 2131296571, "field 'mIvFilterTime'", ImageView.class);
      // maskView is declared as a plain View, so the untyped lookup is enough and no cast is
      // checked.
      target.maskView = finder.findRequiredView(source, 2131296695, "field 'maskView'");
      target.mRefreshLayout = finder.findRequiredViewAsType(source, 2131296747, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, 2131296745, "field 'mRecyclerView'", RecyclerView.class);
      target.mBtnSafe = finder.findRequiredViewAsType(source, 2131296372, "field 'mBtnSafe'", CustomNewButton.class);
    }

    /**
     * Nothing is released here: the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
  }
}
