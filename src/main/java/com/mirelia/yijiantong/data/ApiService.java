/*
 * Keeps the signed-in session in memory and mirrors it as Gson JSON in PreferenceHelper: login
 * token, profile, current company, company list and OSS config, each under its own "eYong_" key.
 * The constructor reads stored values back. Setters update the field and write JSON at once, while
 * getters fall back to 0, "", an empty list or a new object when a value is missing. It also holds
 * the Realm instance opened by initRealm and a last-read notice time kept per company and member.
 */
package com.mirelia.yijiantong.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.AppUtils;
import com.mirelia.yijiantong.util.PreferenceHelper;
import com.mirelia.yijiantong.util.ToastUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ApiService {
    private PreferenceHelper preferences;
    private Context context;
    private LoginBean loginBean;
    private ProfileModel profile;
    private CompanyBean company;
    private List<CompanyBean> companies;
    private int role;
    private int type;
    private OssConfigResponse ossConfig;
    private Realm realm;
    private long lastNoticeTime;//最后阅读的公告时间
    /**
     * Time of the last shown toast in milliseconds; starting at 0 lets the first toast through.
     */
    private long lastToastTime = 0;
    private String lastUrl = "";
    private int toolbarHeight;

    /**
     * Order matters: LoadLoginAndUser and loadCompany run before loadLastNoticeTime, whose key
     * uses getCompanyId and getPrimaryMemberId. loadCompanyList reads the stored list before
     * saveCompanyList replaces that key with AppUtils.getCompany(context), so companies holds the
     * previously stored list until setCompanies is called. The api argument is not stored.
     */
    public ApiService(Context context, MyApi api, PreferenceHelper preferences) {
        this.context = context;
        this.preferences = preferences;
        LoadLoginAndUser();
        loadCompany();
        loadCompanyList();
        loadLastNoticeTime();
        saveCompanyList(AppUtils.getCompany(context));
    }

    private void saveCompanyList(CompanyBean companyBean) {
        // The list is stored wrapped in a CompanyBean whose getCompanys holds the entries, the
        // same shape loadCompanyList parses.
        String json = new Gson().toJson(companyBean);
        preferences.putString("eYong_company_list", json);
    }

    /**
     * 加载当前部门信息
     */
    private void loadCompany() {
        String json = preferences.getString("eYong_company", "");
        // An empty string means nothing is saved; a parse failure is printed and leaves company
        // null.
        if (json.length() > 0) {
            try {
                company = new Gson().fromJson(json, CompanyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载部门列表
     */
    private void loadCompanyList() {
        String json = preferences.getString("eYong_company_list", "");
        if (json.length() > 0) {
            try {
                CompanyBean companyBean = new Gson().fromJson(json, CompanyBean.class);
                // A stored wrapper with no list leaves companies null, which getCompanies turns
                // into an empty list.
                if (null != companyBean && companyBean.getCompanys() != null) {
                    companies = companyBean.getCompanys();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载最后公告时间
     */
    private void loadLastNoticeTime() {
        // The key joins company id and primary member id, e.g. company 12 and member 34 give
        // "eYong_last_notice_12_34"; with no company or profile both parts are 0, and a missing
        // key yields 0.
        lastNoticeTime = preferences.getLong("eYong_last_notice_" + getCompanyId() + "_" + getPrimaryMemberId(), 0);
    }

    /**
     * 获取最后阅读公告的时间
     */
    public long getLastNoticeTime() {
        // Re-reads storage on each call, so after a change of company or profile the saved time
        // for the new pair is returned.
        loadLastNoticeTime();
        return lastNoticeTime;
    }

    /**
     * 保存最后阅读公告时间
     */
    public void setLastNoticeTime(long last) {
        lastNoticeTime = last;
        // Written under the key of the current company and member, so it belongs to whichever pair
        // is set at the moment of the call.
        preferences.putLong("eYong_last_notice_" + getCompanyId() + "_" + getPrimaryMemberId(), lastNoticeTime);
    }

    /**
     * 保存当前部门
     */
    private void saveCompany() {
        String json = new Gson().toJson(company);
        preferences.putString("eYong_company", json);
    }

    /**
     * 清除登录信息
     */
    public void clearSession() {
        // Blank strings stand in for removed keys, since the loaders treat length 0 as absent; the
        // company list, OSS config and notice times are kept. The fields become empty objects, not
        // null, so getters keep returning defaults.
        preferences.putString("eYong_user", "");
        preferences.putString("eYong_company", "");
        preferences.putString("eYong_login", "");
        loginBean = new LoginBean();
        company = new CompanyBean();
        profile = new ProfileModel();
    }

    /**
     * 设置当前身份
     */
    public void setRole(int role) {
        this.role = role;
    }

    /**
     * 获取身份
     */
    public int getRole() {
        return this.role;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 显示Toast并记录提示时间
     */
    public void showToast(Context context, String info) {
        // Throttle: a toast shows only if more than 3000 ms have passed since the last shown one,
        // e.g. a toast at t=1000 blocks others until t=4001. Null info is ignored and does not
        // reset the timer.
        if (info != null && System.currentTimeMillis() - lastToastTime > 3000) {
            ToastUtil.showToast(context, info);
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * 当前企业信息封装对象
     */
    public void setCompany(CompanyBean company) {
        this.company = company;
        this.saveCompany();
    }

    /**
     * 当前登录信息
     */
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        this.saveLoginAndUser();
    }

    public void setOssConfig(OssConfigResponse ossConfig) {
        this.ossConfig = ossConfig;
        this.preferences.putString("eYong_OSS_config", new Gson().toJson(ossConfig));
    }

    /**
     * 身份细信息
     */
    public void setProfile(ProfileModel profile) {
        this.profile = profile;
        this.saveLoginAndUser();
    }

    /**
     * 所有部门信息封装
     */
    public void setCompanies(List<CompanyBean> companies) {
        this.companies = companies;
        // Wraps the list in a fresh CompanyBean so it is stored in the shape loadCompanyList
        // expects.
        CompanyBean companyBean = new CompanyBean();
        companyBean.setCompanys(companies);
        this.saveCompanyList(companyBean);
    }

    /**
     * 获取企业
     */
    public CompanyBean getCompany() {
        return company;
    }

    /**
     * 获取当前企业id
     */
    public long getCompanyId() {
        // 0 means no company; it also feeds the notice-time key.
        if (company == null) {
            return 0;
        }
        return company.getId();
    }


    /**
     * 获取部门列表
     */
    public List<CompanyBean> getCompanies() {
        // When nothing is loaded, a fresh empty list is returned, so additions to it are not kept.
        return companies == null ? new ArrayList<>() : companies;
    }

    public Realm getRealm() {
        // Opens Realm on first use if initRealm has not run; Realm.init must have been called
        // before.
        if (realm == null) {
            initRealm();//初始化
        }
        return realm;
    }

    public OssConfigResponse getOssConfig() {
        // Reads the stored JSON only while the field is null; a parse failure here is not caught.
        if (ossConfig == null) {
            String json = preferences.getString("eYong_OSS_config", "");
            if (!TextUtils.isEmpty(json)) {
                ossConfig = new Gson().fromJson(json, OssConfigResponse.class);
            }
        }
        return ossConfig;
    }

    public String getAccessToken() {
        if (loginBean != null) {
            String token = loginBean.getAccess_token();
            if (!isEmpty(token)) {
                return token;
            }
        }
        return "";
    }

    public long getProfileId() {
        if (profile == null) {
            return 0;
        }
        return profile.getId();//身份id
    }

    public long getProfileUid() {
        if (profile == null) {
            return 0;
        }
        return profile.getUid();
    }

    public String getPrimaryJob() {
        if (profile == null || profile.getPrimaryJobName() == null) {
            return "";
        }
        return profile.getPrimaryJobName();
    }

    public long getPrimaryMemberId() {
        if (profile == null) {
            return 0;
        }
        return profile.getPrimaryMemberId();
    }

    public long getEmployeeId() {
        if (profile == null) {
            return 0;
        }
        return profile.getEmployeeId();
    }

    public String getVersion() {
        return AppUtils.getVersionName(context);
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public ProfileModel getProfile() {
        return profile == null ? new ProfileModel() : profile;
    }

    public void setLastUrl(String url) {
        this.lastUrl = url;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    /**
     * 初始化Realm数据库
     */
    public void initRealm() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("eYong.realm");
        builder.directory(AppUtils.getRealmDirectory(context));
        // A schema change deletes the local database file instead of migrating it, so cached data
        // is lost after such an update.
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration configuration = builder.build();
        realm = Realm.getInstance(configuration);
    }

    /**
     * 加载身份信息
     */
    public void LoadLoginAndUser() {
        // Each stored JSON is parsed on its own, so a broken login entry does not stop the profile
        // from loading.
        String loginInfo = preferences.getString("eYong_login", "");
        if (loginInfo.length() > 0) {
            try {
                Gson gson = new Gson();
                loginBean = gson.fromJson(loginInfo, LoginBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String profileInfo = preferences.getString("eYong_user", "");
        if (profileInfo.length() > 0) {
            try {
                Gson gson = new Gson();
                profile = gson.fromJson(profileInfo, ProfileModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After this point both fields are non-null, even when nothing was stored.
        if (null == profile) {
            profile = new ProfileModel();
        }
        if (null == loginBean) {
            loginBean = new LoginBean();
        }
    }

    public boolean isLoggedIn() {
        // Logged in means a non-null, non-empty access token; clearSession makes this false by
        // replacing loginBean.
        if (loginBean != null && loginBean.getAccess_token() != null && loginBean.getAccess_token().length() > 0) {
            return true;
        }
        return false;
    }

    public boolean isQualityCharger() {
        if (null == profile) {
            return false;
        }
        return profile.isQualityCharger();
    }

    public boolean isSafeCharger() {
        if (null == profile) {
            return false;
        }
        return profile.isSafeCharger();
    }

    public void saveLoginAndUser() {
        // Login and profile are always rewritten together, which is why both setLoginBean and
        // setProfile call this.
        String json = new Gson().toJson(loginBean);
        preferences.putString("eYong_login", json);

        json = new Gson().toJson(profile);
        preferences.putString("eYong_user", json);
    }
}
