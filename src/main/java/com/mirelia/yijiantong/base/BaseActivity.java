/*
 * Shared base for the app's screens. onCreate injects the data manager and preferences, applies
 * the saved font scale and records the screen size. It then inflates the subclass layout, binds
 * its views and calls five optional setup hooks in a fixed order. Subclasses must supply
 * getLayoutId() and override only the hooks they need. The remaining methods are helpers for
 * toasts, analytics events, returning to login, hiding the keyboard, previewing images and placing
 * phone calls.
 */
package com.mirelia.yijiantong.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.data.ImageBrowserLoader;
import com.mirelia.yijiantong.ui.activity.LoginActivity;
import com.mirelia.yijiantong.util.PreferenceHelper;
import com.mirelia.yijiantong.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Activity base: injects the session and preferences, inflates getLayoutId(), binds the views,
 * then runs the setup hooks (initData(Bundle) before initView(); the other family initViews /
 * initView(Bundle) before initData()).
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by injection at the start of onCreate, so it is null in anything that runs before
     * super.onCreate.
     */
    protected ApiService dataManager;
    protected PreferenceHelper preferences;
    /**
     * Pixel size read after the font change; this class assigns it only in onCreate, so later
     * configuration changes do not update it.
     */
    protected int screenWidth;
    protected int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the font lookup below, because preferences is null until injection has
        // filled it.
        MyApplication.getAppComponent().injectConfig(this);
        // Text scales by the size saved in ChangeTextSizeActivity ("font_size"); until one is saved, 1.25, the default that screen takes too.
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = preferences.getFloat("font_size", 1.25f);
        // The saved value replaces the system font scale rather than multiplying it. It is applied
        // before setContentView, so views inflated from getLayoutId() already use it.
        res.updateConfiguration(config, res.getDisplayMetrics());
        DisplayMetrics metrics = res.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView; every hook below
        // can then use the bound views.
        ButterKnife.bind(this);
        // A subclass that overrides hooks from both families gets all five calls in this sequence.
        // savedInstanceState is null on a fresh start and non-null after the activity is
        // recreated.
        initData(savedInstanceState);
        initView();
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();


    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Custom analytics event; keys[i] is paired with values[i].
     */
    protected void trackEvent(String eventId, String[] keys, String... values) {
        Map<String, String> map = new HashMap<>();
        // Pairs are taken up to the shorter array. For example, keys {"a","b","c"} with values
        // "1","2" gives {a=1, b=2}. A null keys array sends the event with an empty map, and a
        // repeated key keeps its last value.
        for (int i = 0; keys != null && i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i]);
        }
        MobclickAgent.onEvent(this, eventId, map);
    }

    /**
     * Token expired: drops the stored login and opens the login screen as a new task.
     */
    public void navigateToLogin() {
        dataManager.clearSession();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return to a screen that relied on the expired login; finish() ends this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    protected void setFitsSystemWindows(boolean fits) {
        // The first child of the content frame is the root inflated by setContentView; if the
        // frame has no child, the call does nothing.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
        }
    }

    public void hiddenKeyBords(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token; a null view leaves the keyboard as it is.
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * True when v is an EditText and the touch falls outside it.
     */
    protected boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // Edges count as inside. Example: an EditText at window position (100, 200), 300 wide
            // and 80 high, covers x 100–400 and y 200–280. A touch at (50, 240) returns true and
            // one at (150, 240) returns false. Any view that is not an EditText gives false.
            return ev.getX() < location[0] || ev.getX() > location[0] + v.getWidth()
                    || ev.getY() < location[1] || ev.getY() > location[1] + v.getHeight();
        }
        return false;
    }

    public void showImagePreview(Context context, int position, ArrayList<String> urls, View view) {
        MNImageBrowser imageBrowser = MNImageBrowser.with(context);
        // position indexes urls and selects the image shown first; view is the view handed to
        // show().
        imageBrowser.setCurrentPosition(position);
        imageBrowser.setImageList(urls);
        imageBrowser.setImageEngine(new ImageBrowserLoader());
        imageBrowser.show(view);
    }

    protected void showCallDialog(final String phone) {
        // ACTION_CALL places the call directly instead of opening the dialer, which Android allows
        // only with the CALL_PHONE permission; the negative button just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))))
                .show();
    }
}
