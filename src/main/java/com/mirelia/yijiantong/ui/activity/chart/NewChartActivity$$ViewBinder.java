/*
 * Binds each view field of NewChartActivity to the view with the matching id, as soon as bind is
 * called. bind hands the work to a FieldBinder whose constructor runs every lookup through the
 * given Finder, on the given source, in a fixed order. Each lookup is a required one, so
 * ButterKnife stops with an exception that names the field if the view is absent. The Unbinder
 * that is returned does nothing when unbound, so the activity's fields keep their views
 * afterwards.
 */
package com.mirelia.yijiantong.ui.activity.chart;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyScrollView;
import com.mirelia.yijiantong.widget.pie.PieChartView;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewChartActivity$$ViewBinder<T extends NewChartActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run inside the FieldBinder constructor, so every field of target is assigned
        // before bind returns.
        return new NewChartActivity$$ViewBinder.FieldBinder<>(target, finder, source);
    }

    /**
     * Uses the same type bound as the outer class, so fields declared on NewChartActivity can be
     * written through any subclass instance.
     */
    protected static class FieldBinder<T extends NewChartActivity> implements Unbinder {
        /**
         * Leaves every bound field as it is; nothing is nulled or released here.
         */
        @Override
        public void unbind() {
        }

        /**
         * Writes straight into the target's fields, so those fields must be visible from this
         * package; private fields would not compile.
         */
        protected FieldBinder(T target, Finder finder, Object source) {
            // findRequiredViewAsType also casts the found view to the given class, so an id whose
            // layout view has another type fails here at bind time rather than later in the
            // activity. The quoted string only names the field in the failure message.
            target.mToolbar = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mLlDepartment = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.ll_department, "field 'mLlDepartment'", LinearLayout.class);
            target.mTvDepartment = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_department, "field 'mTvDepartment'", TextView.class);
            target.mTvSelect = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_select, "field 'mTvSelect'", TextView.class);
            target.mTabLayout = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
            target.myScrollView = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
            target.mRlSingleFilter = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.rl_singleFilter, "field 'mRlSingleFilter'", RelativeLayout.class);
            target.mTvSingleFilter = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_singleFilter, "field 'mTvSingleFilter'", TextView.class);
            target.mTvSingleTime = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_singleTime, "field 'mTvSingleTime'", TextView.class);
            target.mLlList = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.ll_list, "field 'mLlList'", LinearLayout.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mTFHorLegend = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tf_hor_legend, "field 'mTFHorLegend'", TagFlowLayout.class);
            target.mLlPie = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.ll_pie, "field 'mLlPie'", LinearLayout.class);
            target.mPieChart = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.pie_chart, "field 'mPieChart'", PieChartView.class);
            target.mRVLegend = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.rv_legend, "field 'mRVLegend'", TagFlowLayout.class);
            target.mLlPieEmpty = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.ll_pieEmpty, "field 'mLlPieEmpty'", LinearLayout.class);
            // maskView is the one field looked up without a type argument, because its declared
            // type is plain View and needs no cast.
            target.maskView = finder.findRequiredView(source, com.mirelia.yijiantong.R.id.maskView, "field 'maskView'");
            target.mLlDeal = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.ll_deal, "field 'mLlDeal'", LinearLayout.class);
            target.mTvDealStatus = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_dealStatus, "field 'mTvDealStatus'", TextView.class);
            target.mCbox = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.cbox, "field 'mCbox'", CheckBox.class);
            target.mCbLevel = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.cbLevel, "field 'mCbLevel'", CheckBox.class);
            target.mLlSELayout = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.ll_selayout, "field 'mLlSELayout'", LinearLayout.class);
            target.mTvStart = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_start, "field 'mTvStart'", TextView.class);
            target.mTvEnd = finder.findRequiredViewAsType(source, com.mirelia.yijiantong.R.id.tv_end, "field 'mTvEnd'", TextView.class);
        }
    }
}
