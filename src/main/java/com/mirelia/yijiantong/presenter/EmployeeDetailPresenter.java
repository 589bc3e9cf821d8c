/*
 * Loads one employee's details through the inherited api2 and hands the typed response, or an
 * error message, to the view given at construction. Unlike the attach-aware presenters, it holds
 * the view directly and calls it without any attachment check.
 */
package com.mirelia.yijiantong.presenter;

import android.content.Context;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.EmployeeDetailResponse;
import com.mirelia.yijiantong.bean.RequestBean;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.ProgressSubscriber;

public class EmployeeDetailPresenter extends BasePresenter {
    private Context context;
    private EmployeeDetailView view;

    public EmployeeDetailPresenter(Context context, EmployeeDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The RequestBean is passed through unchanged; the response arrives already typed as
     * EmployeeDetailResponse, so no JSON round trip is needed.
     */
    public void loadEmployeeDetail(RequestBean body) {
        api2.getEmployeeDetail(body)
                .map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(context, new Callback<EmployeeDetailResponse>() {
                    @Override
                    public void onSuccess(EmployeeDetailResponse employeeBean) {
                        view.showEmployeeDetail(employeeBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        String message = ErrorMessageHelper.getErrorMessage(throwable, null);
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * Contract the detail screen implements; showMessage comes from BaseView.
     */
    public interface EmployeeDetailView extends BaseView {
        void showEmployeeDetail(EmployeeDetailResponse employeeBean);
    }
}
