/*
 * Shows a swipeable pager of media items passed in as a JSON list, with a position counter and a
 * back control. initView parses the intent extras, builds the adapter and jumps to the start page,
 * and initData wires the back click and the page listener. Each page change updates the counter
 * and clears every item's playing flag before the adapter is notified. The back key and the back
 * control both finish the screen with a fade-out.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.StatusBarUtil;
import com.mirelia.yijiantong.ui.adapter.MediaPagerAdapter;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体预览
 */
public class MediaBrowserActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Start index read from the "position" extra, defaulting to 0. It is zero-based, while the
     * counter shows one-based numbers.
     */
    private int position;

    RelativeLayout mToolbar;
    TextView mTvCount;
    FrameLayout mFlBack;
    ViewPager mViewPager;

    /**
     * Filled once from the "mediaJson" extra and handed to the adapter. resetPlayingState changes
     * its items in place before notifying the adapter.
     */
    private List<ResourceModel> mediaList;
    private MediaPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_browser;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black), 0.0F);
        mFlBack.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        mediaList = new ArrayList<>();
        position = getIntent().getIntExtra("position", 0);
        String s = getIntent().getStringExtra("mediaJson");
        List list = new Gson().fromJson(s, new TypeToken<List<ResourceModel>>() {
        }.getType());
        // A missing extra gives Gson a null string, which yields a null list, so mediaList stays
        // empty.
        if (list != null) mediaList.addAll(list);
        // The counter is set before the adapter exists; for example, position 2 in a list of 5
        // shows "3/5".
        refreshCount(position + 1);
        adapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
    }


    @Override
    public void onPageSelected(int arg0) {
        refreshCount(arg0 + 1);
        //切换后，重置所有播放状态
        resetPlayingState();
    }

    private void resetPlayingState() {
        for (ResourceModel resourceModel : mediaList) {
            resourceModel.isPlaying = false;
        }
        adapter.notifyDataSetChanged();

    }

    private void refreshCount(int i) {
        //显示的i如果超过总数，取mediaList.size()的值为i
        if (i >= mediaList.size()) i = mediaList.size();
        mTvCount.setText(String.format("%s/%s", String.valueOf(i), String.valueOf(mediaList.size())));
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_back) {
            closeBrowser();
        }
    }

    public void closeBrowser() {
        finish();
        // Passing 0 as the enter animation gives the revealed screen no animation while this one
        // fades out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String s = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "横屏" : "竖屏";
        Logger.d(s);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the fade-out close runs instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeBrowser();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
