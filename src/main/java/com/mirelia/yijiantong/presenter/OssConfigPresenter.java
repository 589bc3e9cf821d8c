/*
 * Fetches the OSS configuration through api2 from BasePresenter and passes it to the OssConfigView
 * given at construction. A plain CallbackSubscriber delivers either the OssConfigResponse or an
 * error message, with no progress display.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.OssConfigResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;

/**
 * 获取oss配置信息
 */
public class OssConfigPresenter extends BasePresenter {
    private OssConfigView view;

    public OssConfigPresenter(OssConfigView view) {
        this.view = view;
    }

    public void loadOssConfig() {
        api2.getOssConfig().map(new ApiClient.ResultFunc())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new Callback<OssConfigResponse>() {
                    @Override
                    public void onSuccess(OssConfigResponse data) {
                        // The response object is handed over as is, and any use of its fields is
                        // left to the view.
                        view.showOssConfig(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(throwable, null));
                    }
                }));
    }

    public interface OssConfigView extends BaseView {
        void showOssConfig(OssConfigResponse data);
    }
}
