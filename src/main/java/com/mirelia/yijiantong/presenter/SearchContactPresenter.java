/*
 * Searches contacts with a prebuilt request body and passes the whole CommonContactResponse to the
 * SearchContactView. Errors reach the view as text from ErrorMessageHelper. Neither callback
 * checks whether the view is still attached.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.CommonContactResponse;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;

import okhttp3.RequestBody;

public class SearchContactPresenter extends BasePresenter {
    /**
     * Set once in the constructor and used directly by both callbacks.
     */
    private SearchContactView view;

    public SearchContactPresenter(SearchContactView view) {
        this.view = view;
    }

    /**
     * Screen contract: it receives the search result through showContacts, and errors through
     * BaseView.showMessage.
     */
    public interface SearchContactView extends BaseView{
        void showContacts(CommonContactResponse response);
    }

    public void searchContacts(RequestBody body){
        // The caller builds the whole RequestBody, including the query, and it is sent unchanged
        // to searchContact.
        api2.searchContact(body).map(new ApiClient.ResultFunc<CommonContactResponse>())
                .compose(new ApiClient.SchedulerTransformer<CommonContactResponse>())
                .subscribe(new CallbackSubscriber<>(new Callback<CommonContactResponse>() {
                    @Override
                    public void onSuccess(CommonContactResponse commonContactResponse) {
                        view.showContacts(commonContactResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showMessage(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
