package com.mirelia.yijiantong.ui.activity.chart;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyScrollView;
import com.mirelia.yijiantong.widget.pie.PieChartView;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the annotated views of NewChartActivity by id. A view that is missing or of the wrong type
 * fails binding, and the message names the field.
 */
public class NewChartActivity$$ViewBinder<T extends NewChartActivity> implements b_2<T> {
    @Override
    public Unbinder a(a_2 finder, T target, Object source) {
        return new NewChartActivity$$ViewBinder.FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends NewChartActivity> implements Unbinder {
        @Override
        public void unbind() {
        }

        protected FieldBinder(T target, a_2 finder, Object source) {
            target.mToolbar = finder.a(source, com.mirelia.yijiantong.R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
            target.mRefreshLayout = finder.a(source, com.mirelia.yijiantong.R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            target.mLlDepartment = finder.a(source, com.mirelia.yijiantong.R.id.ll_department, "field 'mLlDepartment'", LinearLayout.class);
            target.mTvDepartment = finder.a(source, com.mirelia.yijiantong.R.id.tv_department, "field 'mTvDepartment'", TextView.class);
            target.mTvSelect = finder.a(source, com.mirelia.yijiantong.R.id.tv_select, "field 'mTvSelect'", TextView.class);
            target.mTabLayout = finder.a(source, com.mirelia.yijiantong.R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
            target.myScrollView = finder.a(source, com.mirelia.yijiantong.R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
            target.mRlSingleFilter = finder.a(source, com.mirelia.yijiantong.R.id.rl_singleFilter, "field 'mRlSingleFilter'", RelativeLayout.class);
            target.mTvSingleFilter = finder.a(source, com.mirelia.yijiantong.R.id.tv_singleFilter, "field 'mTvSingleFilter'", TextView.class);
            target.mTvSingleTime = finder.a(source, com.mirelia.yijiantong.R.id.tv_singleTime, "field 'mTvSingleTime'", TextView.class);
            target.mLlList = finder.a(source, com.mirelia.yijiantong.R.id.ll_list, "field 'mLlList'", LinearLayout.class);
            target.mRecyclerView = finder.a(source, com.mirelia.yijiantong.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mTFHorLegend = finder.a(source, com.mirelia.yijiantong.R.id.tf_hor_legend, "field 'mTFHorLegend'", TagFlowLayout.class);
            target.mLlPie = finder.a(source, com.mirelia.yijiantong.R.id.ll_pie, "field 'mLlPie'", LinearLayout.class);
            target.mPieChart = finder.a(source, com.mirelia.yijiantong.R.id.pie_chart, "field 'mPieChart'", PieChartView.class);
            target.mRVLegend = finder.a(source, com.mirelia.yijiantong.R.id.rv_legend, "field 'mRVLegend'", TagFlowLayout.class);
            target.mLlPieEmpty = finder.a(source, com.mirelia.yijiantong.R.id.ll_pieEmpty, "field 'mLlPieEmpty'", LinearLayout.class);
            // Bound without a type, which matches the field's plain View type.
            target.maskView = finder.a(source, com.mirelia.yijiantong.R.id.maskView, "field 'maskView'");
            target.mLlDeal = finder.a(source, com.mirelia.yijiantong.R.id.ll_deal, "field 'mLlDeal'", LinearLayout.class);
            target.mTvDealStatus = finder.a(source, com.mirelia.yijiantong.R.id.tv_dealStatus, "field 'mTvDealStatus'", TextView.class);
            target.mCbox = finder.a(source, com.mirelia.yijiantong.R.id.cbox, "field 'mCbox'", CheckBox.class);
            target.mCbLevel = finder.a(source, com.mirelia.yijiantong.R.id.cbLevel, "field 'mCbLevel'", CheckBox.class);
            target.mLlSELayout = finder.a(source, com.mirelia.yijiantong.R.id.ll_selayout, "field 'mLlSELayout'", LinearLayout.class);
            target.mTvStart = finder.a(source, com.mirelia.yijiantong.R.id.tv_start, "field 'mTvStart'", TextView.class);
            target.mTvEnd = finder.a(source, com.mirelia.yijiantong.R.id.tv_end, "field 'mTvEnd'", TextView.class);
        }
    }
}
