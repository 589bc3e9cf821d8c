/*
 * Shared base for the app's fragments. onCreateView injects the data manager and preferences,
 * records the screen size, inflates the subclass layout and binds its views. onViewStateRestored
 * then runs the two required setup hooks against that root. Subclasses must supply the layout id
 * and both hooks. The rest are toast, empty-string and analytics helpers that use the fragment's
 * context.
 */
package com.mirelia.yijiantong.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.util.PreferenceHelper;
import com.mirelia.yijiantong.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Fragment base: injects, inflates getLayoutId(), binds the views, then, once onActivityCreated
 * has run (fragments read their arguments there), initView(root) and initData().
 */
public abstract class BaseFragment extends Fragment {
    protected ApiService dataManager;
    protected PreferenceHelper preferences;
    protected int screenWidth;
    protected int screenHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so these fields are null until the view
        // is first created.
        MyApplication.getAppComponent().injectMessage(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after saved widget state has been restored, so values set by initView are not
        // overwritten by that restore; getView() returns the root built in onCreateView.
        initView(getView());
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View root);

    protected abstract void initData();

    public void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    public boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    protected void trackEvent(String eventId, String[] keys, String... values) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; keys != null && i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i]);
        }
        // Same key/value pairing as the activity helper. getContext() is null while the fragment
        // is not attached, so call this only when attached.
        MobclickAgent.onEvent(getContext(), eventId, map);
    }
}
