/*
 * Shows a grid of menu entries for one module and opens the screen each entry leads to. initView
 * reads the module type and an optional parent MenuItem from the intent, fills mMenuItems with the
 * parent's children and sets the title. It then hands that same list to the grid adapter. A tap
 * goes through onItemClick, which maps the item's path to a number and the number to a target
 * activity. Every started screen receives moduleType, and the add entry asks for runtime
 * permissions before the publish screen opens.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.bean.MenuItem;
import com.mirelia.yijiantong.ui.activity.chart.NewChartActivity;
import com.mirelia.yijiantong.ui.activity.inspect.InspectAddActivity;
import com.mirelia.yijiantong.ui.activity.inspect.InspectListActivity;
import com.mirelia.yijiantong.ui.activity.inspect.misbehavior.MisbehaviorAddActivity;
import com.mirelia.yijiantong.ui.activity.inspect.misbehavior.MisbehaviorListActivity;
import com.mirelia.yijiantong.ui.activity.inspect.patrol.PatrolAddActivity;
import com.mirelia.yijiantong.ui.activity.inspect.patrol.PatrolListActivity;
import com.mirelia.yijiantong.ui.adapter.SafeMainLayoutAdapter;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SafeMainActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Created once in initMenuGrid over mMenuItems, so it shows whatever initView put into that
     * list.
     */
    private SafeMainLayoutAdapter mAdapter;
    /**
     * Module code from the intent, 1 when absent. It is forwarded unchanged to every screen this
     * activity opens.
     */
    private int mModuleType;
    private List<MenuItem> mMenuItems = new ArrayList<>();

    CustomToolbar mToolbar;

    GridView mGvLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_main;
    }

    @Override
    protected void initView() {
        mModuleType = getIntent().getIntExtra("moduleType", 1);
        MenuItem parent = (MenuItem) getIntent().getSerializableExtra("data");
        // Children are used only when both the parent and its children list exist. Otherwise the
        // grid stays empty and only the title is chosen from the module type.
        if (parent != null && parent.children != null) {
            mMenuItems.addAll(parent.children);
            mToolbar.setTitle("" + parent.meta.title);
        } else {
            // Module types other than 1, 2 or 3 match no case and leave the toolbar title as it
            // is.
            switch (mModuleType) {
                case 1:
                    mToolbar.setTitle("安全");
                    break;
                case 2:
                    mToolbar.setTitle("质量");
                    break;
                case 3:
                    mToolbar.setTitle("巡查");
                    break;
            }
        }
        // Runs after mMenuItems is filled, so the adapter's first draw already has the entries.
        initMenuGrid();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can measure each visit to this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initMenuGrid() {
        mAdapter = new SafeMainLayoutAdapter(this, mMenuItems, this);
        mGvLayout.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mMenuItems directly, which matches the adapter built over the same
        // list.
        MenuItem menuItem = mMenuItems.get(position);
        Intent intent = null;
        int id = -1;
        // A switch on a String throws NullPointerException when path is null. A path not listed
        // here keeps id at -1, matches no action below and opens nothing.
        switch (menuItem.path) {
            case "/add":
                id = 0;
                break;
            case "/list":
                id = 1;
                break;
            case "/count":
                id = 2;
                break;
            case "/promise":
                id = 3;
                break;
            case "/inspect-add":
                id = 4;
                break;
            case "/inspect-list":
                id = 5;
                break;
            case "/inspect-patrol":
                id = 6;
                break;
            case "/inspect-patrol-list":
                id = 7;
                break;
            case "/inspect-behaviour":
                id = 8;
                break;
            case "/inspect-behaviour-list":
                id = 9;
                break;
        }
        // Example: path /count gives id 2, which starts NewChartActivity with moduleType and the
        // item's title. Case 0 leaves intent null because the publish screen is started later from
        // the permission callback.
        switch (id) {
            case 0:
                trackEvent("EJT_SECURITY_PAGE_CHECK", null, "");
                requestPermissionsAndPublish();
                break;
            case 1:
                trackEvent("EJT_SECURITY_PAGE_LIST", null, "");
                intent = new Intent(this, NewCheckListActivity.class)
                        .putExtra("moduleType", mModuleType);
                break;
            case 2:
                trackEvent("EJT_STATISTIC", null, "");
                intent = new Intent(this, NewChartActivity.class)
                        .putExtra("moduleType", mModuleType)
                        .putExtra("title", menuItem.meta.title);
                break;
            case 3:
                trackEvent("EJT_SECURITY_PAGE_PROMISE", null, "");
                intent = new Intent(this, SafeConfideListActivity.class)
                        .putExtra("moduleType", mModuleType)
                        .putExtra("title", menuItem.meta.title);
                break;
            case 4:
                intent = new Intent(this, InspectAddActivity.class)
                        .putExtra("moduleType", mModuleType)
                        .putExtra("title", menuItem.meta.title);
                break;
            case 5:
                intent = new Intent(this, InspectListActivity.class)
                        .putExtra("moduleType", mModuleType);
                break;
            case 6:
                intent = new Intent(this, PatrolAddActivity.class)
                        .putExtra("moduleType", mModuleType);
                break;
            case 7:
                intent = new Intent(this, PatrolListActivity.class)
                        .putExtra("moduleType", mModuleType);
                break;
            case 8:
                intent = new Intent(this, MisbehaviorAddActivity.class)
                        .putExtra("moduleType", mModuleType);
                break;
            case 9:
                intent = new Intent(this, MisbehaviorListActivity.class)
                        .putExtra("moduleType", mModuleType);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void requestPermissionsAndPublish() {
        // RxPermissions emits one boolean that is true only when all four permissions are granted.
        // The publish screen opens only then; otherwise a toast asks the user to enable them.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        gotoPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void gotoPublish() {
        // Starts the publish screen without a localId extra, unlike the draft list, which passes
        // one to reopen a saved draft.
        Intent intent = new Intent(this, PublishSafeActivity.class);
        intent.putExtra("moduleType", mModuleType);
        startActivity(intent);
    }
}
