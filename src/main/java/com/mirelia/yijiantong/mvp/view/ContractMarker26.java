package com.mirelia.yijiantong.mvp.view;

import okhttp3.RequestBody;

/**
 * Presenter action of sending a remark (RemarkPresenter).
 */
public interface ContractMarker26 {
    void submitForm(RequestBody requestBody);
}
