/*
 * Declares presenter actions for picking a company by id or creating one.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of choosing or creating a company.
 */
public interface CompanyPresenterContract {
    void selectCompany(long id);

    void createCompany();
}
