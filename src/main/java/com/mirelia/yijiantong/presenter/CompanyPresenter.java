/*
 * Handles company membership for an InfoView: switching the current company and creating a new
 * one. selectCompany refetches the user's joined companies, stores them in the inherited userInfo,
 * and when one matches the chosen id makes it current and broadcasts CHANGE_COMPANY on the default
 * EventBus. createCompany validates the form fields read from the view, posts them as a JSON body,
 * and on success tells the view the company exists and hands it the new id. Failures of either
 * request are shown through ErrorMessageHelper.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;
import com.mirelia.yijiantong.remote.api.JoinCompanyApi;
import com.mirelia.yijiantong.mvp.view.CompanyPresenterContract;
import com.mirelia.yijiantong.mvp.view.InfoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 关于企业业务逻辑处理
 */
public class CompanyPresenter extends ViewAttachedPresenter<InfoView> implements CompanyPresenterContract {
    private JoinCompanyApi model;
    private Context context;

    public CompanyPresenter(Context context) {
        this.context = context;
        model = new JoinCompanyApi();
    }

    /**
     * 选择企业之后的回调
     */
    @Override
    public void selectCompany(long id) {
        // The id is not sent to the server; the full joined list is fetched and the id is matched
        // locally.
        model.loadUserJoinCompanyList()
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // This path never touches the view, yet a detached view still stops the
                        // list from being stored and the event from being posted.
                        if (!isViewAttached()) {
                            return;
                        }
                        // 用户加入的企业列表
                        String jsonString = new Gson().toJson(o);
                        if (!TextUtils.isEmpty(jsonString)) {
                            // Gson writes a null result as "null", which parses back to null and
                            // is stopped by the next check.
                            List<CompanyBean> list = new Gson().fromJson(jsonString, new TypeToken<List<CompanyBean>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                // The whole list is stored before the search, so it is kept even
                                // when no entry matches the id.
                                userInfo.setCompanies(list);
                                for (CompanyBean companyBean : list) {
                                    // The first match wins; e.g. with ids [3, 7] and id 7 the
                                    // second entry becomes current. With no match the current
                                    // company stays as it was and no event is posted.
                                    if (companyBean.getId() == id) {
                                        userInfo.setCompany(companyBean);
                                        //切换企业之后发送切换企业通知
                                        EventBus.getDefault().post(new EventMessage(EventType.CHANGE_COMPANY));
                                        return;
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                    }
                }));
    }

    /**
     * 创建新的企业
     */
    @Override
    public void createCompany() {
        // All fields are read before any check, and the checks below run in a fixed order so only
        // the first problem is reported; the logo is checked before the admin name.
        String companyName = view.getCompanyName();
        String englishName = view.getEnglishName();
        String adminName = view.getAdminName();
        String psw = view.getPassword();
        String psw2 = view.getConfirmPassword();
        String logo = view.getLogoUrl();
        // Each length check runs only after the matching emptiness check has passed; e.g. an admin
        // name "abc" has 3 characters and fails the 4-character minimum, and a password "12345"
        // fails the 6-character minimum.
        if (isEmpty(companyName)) {
            view.showError("请输入企业名称");
        } else if (isEmpty(englishName)) {
            view.showError("请输入企业英文名称");
        } else if (isEmpty(logo)) {
            view.showError("请上传公司LOGO");
        } else if (isEmpty(adminName)) {
            view.showError("请输入管理员用户名");
        } else if (adminName.length() < 4) {
            view.showError("管理员用户名最少4位数");
        } else if (isEmpty(psw)) {
            view.showError("请输入管理员密码");
        } else if (psw.length() < 6) {
            view.showError("密码最少6位数");
        } else if (isEmpty(psw2)) {
            view.showError("请输入确认密码");
        } else if (!TextUtils.equals(psw2, psw)) {
            // Reached only when both passwords are non-empty but differ; TextUtils.equals compares
            // them by content.
            view.showError("两次输入的密码不一致");
        } else {
            try {
                JSONObject param = new JSONObject();
                param.put("name", companyName);
                param.put("nameEn", englishName);
                param.put("logo", logo);
                param.put("adminName", adminName);
                param.put("adminPassword", psw);
                // The creator's profile id is taken from the shared userInfo, not from the form.
                param.put("userId", userInfo.getProfileId());
                model.createCompany(createJsonBody(param))
                        .map(new ApiClient.ResultFunc())
                        .compose(new ApiClient.SchedulerTransformer())
                        .subscribe(new ProgressSubscriber<Object>(context, "创建中...", new Callback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // This runs before the id is parsed, so the view hears about the
                                // creation even when the id cannot be read.
                                view.onCompanyCreated();
                                try {
                                    JSONObject jsonObject = new JSONObject(new Gson().toJson(o));
                                    // Throws when the response has no usable "id"; the catch below
                                    // then skips selectCreatedCompany.
                                    long companyId = jsonObject.getLong("id");
                                    view.selectCreatedCompany(companyId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                view.showMessage(ErrorMessageHelper.getErrorMessage(t, null));
                            }
                        }));
            } catch (Exception e) {
                // Catches JSONException from building the parameters; in that case no request is
                // sent and the view gets no message.
                e.printStackTrace();
            }
        }
    }
}
