/*
 * Every getter and setter looks up the ApiService from the application component on each call and
 * forwards to it. The class therefore holds no state of its own and always reaches whatever
 * instance the component provides. getNavigationHeight is separate and reads a system dimension
 * resource.
 */
package com.mirelia.yijiantong.util;

import android.content.res.Resources;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.data.ApiService;

import io.realm.Realm;

import java.util.List;

/**
 * Static front of the logged-in state (the injected ApiService), for code that has no injected
 * field.
 */
public final class UserSession {

    private static ApiService session() {
        // Looked up on every call rather than cached in a field.
        return MyApplication.getAppComponent().apiService();
    }

    public static long getCompanyId() {
        return session().getCompanyId();
    }

    public static List<CompanyBean> getCompanies() {
        return session().getCompanies();
    }

    public static ProfileModel getProfile() {
        return session().getProfile();
    }

    public static void setProfile(ProfileModel profile) {
        session().setProfile(profile);
    }

    public static long getProfileId() {
        return session().getProfileId();
    }

    public static long getPrimaryMemberId() {
        return session().getPrimaryMemberId();
    }

    public static long getEmployeeId() {
        return session().getEmployeeId();
    }

    public static boolean isSafeCharger() {
        return session().isSafeCharger();
    }

    public static boolean isQualityCharger() {
        return session().isQualityCharger();
    }

    public static OssConfigResponse getOssConfig() {
        return session().getOssConfig();
    }

    public static void setOssConfig(OssConfigResponse ossConfig) {
        session().setOssConfig(ossConfig);
    }

    public static Realm getRealm() {
        return session().getRealm();
    }

    /**
     * Height of the system navigation bar in px, 0 when the system defines none.
     */
    public static int getNavigationHeight() {
        Resources resources = Resources.getSystem();
        // Looked up by name in the android package; getIdentifier returns 0 when there is no such
        // resource, hence the id > 0 check.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
