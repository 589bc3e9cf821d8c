/*
 * Tests where SplashActivity sends a start: to login, to the company chooser, back to login when
 * the server refuses the stored token, and to the three-tab home after a restart. Sessions are
 * either set directly on the ApiService from the app component or made with logIn. A restart is
 * imitated by replacing the application's static component, so the session must come back from
 * storage.
 */
package com.mirelia.yijiantong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.di.AppModule;
import com.mirelia.yijiantong.di.DaggerAppComponent;

import java.lang.reflect.Field;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The splash must already be finishing; the screen it started is then taken from its
     * started-intent queue.
     */
    private String next(SplashActivity splash) {
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** J1: a first start opens LoginActivity. */
    @Test
    public void withoutLoginOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    /** J1: logged in with several companies and none chosen, the start opens ChooseCompanyActivity. */
    @Test
    public void loggedInWithSeveralCompaniesAndNoneChosenOpensTheChooser() {
        // Only a token and two companies are set, with no company chosen, and the server is never
        // needed for this choice.
        ApiService session = MyApplication.getAppComponent().apiService();
        LoginBean login = new LoginBean();
        login.setAccess_token("token");
        session.setLoginBean(login);
        CompanyBean a = new CompanyBean();
        a.setId(1);
        CompanyBean b = new CompanyBean();
        b.setId(2);
        session.setCompanies(Arrays.asList(a, b));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ChooseCompanyActivity.class.getName(), next(splash));
    }

    /** J1: a stored login the server no longer takes (code 1003) is cleared and the start opens LoginActivity. */
    @Test
    public void aStoredLoginTheServerRefusesOpensLogin() {
        ApiService session = MyApplication.getAppComponent().apiService();
        LoginBean login = new LoginBean();
        // The server refuses this token with code 1003.
        login.setAccess_token("revoked");
        session.setLoginBean(login);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The refusal arrives asynchronously, so the test waits for the splash to finish before
        // reading where it went.
        TestMyApplication.waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertFalse(session.isLoggedIn());
    }

    /** J1: after a restart the stored login opens MainActivity with its three tabs. */
    @Test
    public void afterARestartTheStoredLoginOpensMainWithItsThreeTabs() throws Exception {
        // logIn stores the login and then the app component is replaced.
        TestMyApplication.logIn("13800000002");
        Field component = MyApplication.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        // A fresh component has an ApiService that must load the login from storage, as it would
        // after the app process restarts.
        component.set(null, DaggerAppComponent.builder()
                .appModule(new AppModule((MyApplication) RuntimeEnvironment.getApplication())).build());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestMyApplication.waitFor(splash::isFinishing);
        // Other screens started on the way are skipped, and home is built from its own intent.
        MainActivity main = SettingsActivityTest.main(SettingsActivityTest.started(MainActivity.class));
        // Both the tab bar and the pager hold three entries.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ctb_tab)).getChildCount());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
