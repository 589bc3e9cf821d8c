package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

/**
 * View contract of the new-company form: its inputs, its errors, and what follows a created company.
 */
public interface InfoView extends BaseView {

    String getConfirmPassword();

    String getEnglishName();

    String getAdminName();

    void onCompanyCreated();

    void selectCreatedCompany(long companyId);

    void showError(String message);

    String getCompanyName();

    String getPassword();

    String getLogoUrl();
}
