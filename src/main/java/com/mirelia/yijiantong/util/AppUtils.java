/*
 * getCompany and getVersionName turn failures into empty values instead of exceptions; the Realm
 * directory is simply the app's private files directory.
 */
package com.mirelia.yijiantong.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.mirelia.yijiantong.bean.CompanyBean;

import java.io.File;

/**
 * App-wide helpers: the stored company list, the Realm directory and the version name.
 */
public class AppUtils {

    /**
     * The company list as stored in the eYong preferences (wrapped in a CompanyBean); an empty
     * wrapper when none is stored or it cannot be parsed.
     */
    public static CompanyBean getCompany(Context context) {
        String json = new PreferenceHelper(context).getString("eYong_company_list", "");
        CompanyBean companyBean = null;
        try {
            companyBean = new Gson().fromJson(json, CompanyBean.class);
        } catch (Exception e) {
            // A parse error is only logged, and the method falls through to the empty wrapper.
            e.printStackTrace();
        }
        // A missing key or malformed JSON both end in a new empty CompanyBean, so callers never
        // get null.
        return companyBean == null ? new CompanyBean() : companyBean;
    }

    public static File getRealmDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * The versionName of the installed app, "" when it has none.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName can be null when the manifest sets none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
