/*
 * Feeds a ViewPager one fragment per ResourceModel, in list order: resourceType 3 gets a
 * MediaVideoFragment and every other type a MediaImageFragment.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.ui.fragment.MediaImageFragment;
import com.mirelia.yijiantong.ui.fragment.MediaVideoFragment;

import java.util.List;

public class MediaPagerAdapter extends FragmentPagerAdapter {

    private List<ResourceModel> models;

    public MediaPagerAdapter(FragmentManager fm, List<ResourceModel> models) {
        super(fm);
        this.models = models;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so the count reflects its current size.
        return models.size();
    }

    @Override
    public Fragment getItem(int i) {
        ResourceModel model = models.get(i);
        if (model.resourceType == 3) {
            return MediaVideoFragment.newInstance(model);
        }
        return MediaImageFragment.newInstance(model);

    }
}
