/*
 * Drives the company chooser after a two-company login and checks the session it leaves behind.
 * choose builds the chooser from the intent that login or Settings started, taps the row whose
 * name matches and waits for the chooser to finish. The tests then read the current company and
 * member ids from the app's ApiService; the expected numbers are those the backend returns for the
 * chosen company. The started, main and openSettings helpers come from SettingsActivityTest.
 */
package com.mirelia.yijiantong.ui.activity;

import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.widget.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseCompanyActivityTest {

    /** Taps the row of the company named so and waits for the chooser to close. */
    private static void choose(Intent intent, String name) {
        ChooseCompanyActivity chooser = Robolectric.buildActivity(ChooseCompanyActivity.class, intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rv_content);
        // Only laid-out rows are children, so a company below the visible rows would not be found;
        // with no match nothing is tapped and the wait below fails after 10 s.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_company_name)).getText().toString().equals(name)) {
                tap(list.getChildAt(i).findViewById(R.id.ll_item));
            }
        }
        waitFor(chooser::isFinishing);
    }

    /** J4: a user of two companies picks one after login; its profile is loaded and MainActivity opens. */
    @Test
    public void choosesACompanyAfterLogin() {
        // For this two-company number, logIn returns the intent to the chooser.
        choose(TestMyApplication.logIn("13800000001"), "示例工程公司");

        assertNotNull(SettingsActivityTest.started(MainActivity.class));
        ApiService session = MyApplication.getAppComponent().apiService();
        assertEquals(102, session.getCompanyId());
        assertEquals(404, session.getPrimaryMemberId());
    }

    /** J4: switching company from Settings makes the other company current and takes MainActivity back to its first tab. */
    @Test
    public void switchesCompanyFromSettings() {
        // The other company is picked first, so the later switch really changes the current
        // company.
        choose(TestMyApplication.logIn("13800000001"), "示例建设集团");
        MainActivity main = SettingsActivityTest.main(SettingsActivityTest.started(MainActivity.class));
        SettingsActivity settings = SettingsActivityTest.openSettings(main);
        // The change-company row starts the chooser again; its intent is then taken from the
        // activities Settings started.
        tap(settings.findViewById(R.id.cl_change_company));

        choose(SettingsActivityTest.started(ChooseCompanyActivity.class), "示例工程公司");
        ApiService session = MyApplication.getAppComponent().apiService();
        assertEquals(102, session.getCompanyId());
        assertEquals(404, session.getPrimaryMemberId());
        // After the switch, MainActivity is back on its first tab, index 0.
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.ctb_tab)).getCurrentTab());
    }
}
