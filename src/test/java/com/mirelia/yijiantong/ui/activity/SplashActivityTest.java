package com.mirelia.yijiantong.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.data.ApiService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher routes by the stored login and company without asking the server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String next(SplashActivity splash) {
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutLoginOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    @Test
    public void loggedInWithSeveralCompaniesAndNoneChosenOpensTheChooser() {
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
}
