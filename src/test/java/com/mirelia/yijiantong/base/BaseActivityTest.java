/*
 * Checks the activity base with a minimal subclass. ProbeActivity appends the name of each hook to
 * calls as it runs, and the test compares that log with the expected order after a full create,
 * start and resume; it also checks the fields the base fills in. The first test only checks that
 * application start has built the component and its API service.
 */
package com.mirelia.yijiantong.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts, and the activity base injects and runs its hooks in order (its navigateToLogin: SettingsActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Uses the splash layout so the base has a real layout to set, and overrides every hook only
     * to record that it was called.
     */
    public static class ProbeActivity extends BaseActivity {
        /**
         * Entries follow the order of the calls, and a hook run twice appears twice, so the exact
         * string below also rules out repeats.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.activity_splash;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            calls.add("initData(Bundle)");
        }

        @Override
        protected void initView() {
            calls.add("initView()");
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            calls.add("initViews(Bundle)");
        }

        @Override
        protected void initData() {
            calls.add("initData()");
        }
    }

    @Test
    public void applicationStartsWithItsComponent() {
        assertNotNull(MyApplication.getAppComponent());
        assertNotNull(MyApplication.getAppComponent().apiService());
    }

    @Test
    public void injectsAndRunsTheHooksInOrder() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertNotNull(activity.dataManager);
        assertNotNull(activity.preferences);
        assertTrue(activity.screenWidth > 0 && activity.screenHeight > 0);
        // The expected text is List.toString of the four entries in the only order that passes.
        assertEquals("[initData(Bundle), initView(), initViews(Bundle), initData()]", activity.calls.toString());
    }
}
