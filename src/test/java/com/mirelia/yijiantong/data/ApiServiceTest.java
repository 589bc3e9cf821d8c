/*
 * Checks that the session ApiService keeps survives building a new ApiService over the same
 * preferences, which stands for an app restart. Each test writes through one instance and reads
 * through a fresh one made by restart, so a value kept only in memory makes an assert fail. The
 * plain Application is configured, so the app's own start, with its backend and API client, does
 * not run.
 */
package com.mirelia.yijiantong.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.util.PreferenceHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The logged-in state outlives a restart (a new ApiService over the same preferences). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    private ApiService restart() {
        Context context = RuntimeEnvironment.getApplication();
        // Both instances take the same application context, so they read and write the same stored
        // preferences.
        return new ApiService(context, null, new PreferenceHelper(context));
    }

    private static CompanyBean company(long id) {
        CompanyBean company = new CompanyBean();
        company.setId(id);
        return company;
    }

    @Test
    public void keepsLoginCompanyProfileAndNoticeCursorAcrossARestart() {
        ApiService session = restart();
        // Robolectric starts each test with empty preferences, so nobody is logged in before the
        // token is set.
        assertFalse(session.isLoggedIn());
        LoginBean login = new LoginBean();
        login.setAccess_token("token-1");
        session.setLoginBean(login);
        session.setCompanies(Arrays.asList(company(7), company(8)));
        // Two companies are stored and the one with id 8 is made current; after the restart the
        // current id is 8 and the list still holds 2.
        session.setCompany(company(8));
        ProfileModel profile = new ProfileModel();
        profile.setId(41);
        profile.setPrimaryMemberId(42);
        session.setProfile(profile);
        // The notice cursor must come back unchanged as 99.
        session.setLastNoticeTime(99);

        ApiService again = restart();
        assertTrue(again.isLoggedIn());
        assertEquals("token-1", again.getAccessToken());
        assertEquals(8, again.getCompanyId());
        assertEquals(2, again.getCompanies().size());
        assertEquals(41, again.getProfileId());
        assertEquals(42, again.getPrimaryMemberId());
        assertEquals(99, again.getLastNoticeTime());
    }

    @Test
    public void clearSessionDropsLoginCompanyAndProfile() {
        ApiService session = restart();
        LoginBean login = new LoginBean();
        login.setAccess_token("token-2");
        session.setLoginBean(login);
        session.setCompany(company(3));
        // Clearing writes to the stored preferences too, since the fresh instance below no longer
        // sees the login.
        session.clearSession();

        ApiService again = restart();
        assertFalse(again.isLoggedIn());
        // After clearing, the token reads as the empty string, and the company and profile ids
        // read as 0.
        assertEquals("", again.getAccessToken());
        assertEquals(0, again.getCompanyId());
        assertEquals(0, again.getProfileId());
    }
}
