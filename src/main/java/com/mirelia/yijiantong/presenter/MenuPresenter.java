/*
 * Backs the home screen with five HomeApi requests: banner items per index, a form post, the
 * notification list, the module menu and the user profile. Each maps through ResultFunc, applies
 * SchedulerTransformer, subscribes with a CallbackSubscriber, and returns early in both callbacks
 * when the view has detached. loadMenu alone keeps state beyond the request: each successful menu
 * is saved as Gson JSON in preferences2 under a key built from dataManager2's member and company
 * ids, and a failed load shows that saved copy before falling back to an error message.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.MenuBean;
import com.mirelia.yijiantong.bean.NotificationResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.HomeApi;
import com.mirelia.yijiantong.mvp.view.ContractMarker25;
import com.mirelia.yijiantong.mvp.view.HomeView;

import com.google.gson.Gson;

import okhttp3.RequestBody;

public class MenuPresenter extends ViewAttachedPresenter<HomeView> implements ContractMarker25 {

    /**
     * One HomeApi per presenter, used by every method below.
     */
    private HomeApi model = new HomeApi();

    @Override
    public void loadItem(final int index) {

        model.loadBannerList(index)
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        if (!isViewAttached()) return;
                                        // The payload stays an untyped Object and is re-serialized
                                        // with Gson, so the view gets JSON text rather than a
                                        // typed bean.
                                        view.showBadge(index, new Gson().toJson(data));
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (!isViewAttached()) return;
                                        // Errors for banner items are shown through showTitle, not
                                        // through showMessage as in the other methods here.
                                        view.showTitle(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );
    }

    @Override
    public void submitForm(RequestBody requestBody) {

        model.addAMapInfo(requestBody)
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {

                                        if (!isViewAttached()) return;
                                        view.onDataReady(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                        if (!isViewAttached()) return;
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );

    }

    @Override
    public void loadNotifications(RequestBody body) {

        // Same pattern as submitForm, but the response is parsed as NotificationResponse before it
        // reaches showNotifications.
        model.loadNotificationList(body)
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<NotificationResponse>() {
                                    @Override
                                    public void onSuccess(NotificationResponse data) {
                                        if (!isViewAttached()) return;
                                        view.showNotifications(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (!isViewAttached()) return;
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );
    }

    @Override
    public void loadMenu() {

        model.loadModuleList()
                .map(new ApiClient.ResultFunc<MenuBean>())
                .compose(new ApiClient.SchedulerTransformer<MenuBean>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<MenuBean>() {
                                    @Override
                                    public void onSuccess(MenuBean data) {
                                        // Because this return comes first, a menu arriving after
                                        // the view detaches is not cached either.
                                        if (!isViewAttached()) return;
                                        // The key joins both ids; for example, member 12 and
                                        // company 3 give "memberId_12,companyId_3". Each member
                                        // and company pair keeps its own menu, and every success
                                        // overwrites the previous entry.
                                        preferences2.putString("memberId_" + dataManager2.getPrimaryMemberId() + ",companyId_" + dataManager2.getCompanyId(), new Gson().toJson(data));
                                        view.showMenu(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                        if (!isViewAttached()) return;
                                        // fall back to the cached menu of this member and company
                                        final String json = preferences2.getString("memberId_" + dataManager2.getPrimaryMemberId() + ",companyId_" + dataManager2.getCompanyId(), "");
                                        // getString returns the given default when the key is
                                        // missing, and isEmpty skips parsing in that case.
                                        if (!isEmpty(json)) {
                                            final MenuBean data = new Gson().fromJson(json, MenuBean.class);
                                            // When a cached menu is shown, the request error is
                                            // not reported; the message appears only when no
                                            // usable cached copy exists.
                                            if (data != null) {
                                                view.showMenu(data);
                                                return;
                                            }
                                        }

                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );

    }

    @Override
    public void loadProfile() {
        // Unlike loadMenu, the profile is not cached, so a failure only produces a message.
        model.loadProfileInfo()
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<ProfileModel>() {
                                    @Override
                                    public void onSuccess(ProfileModel data) {

                                        if (!isViewAttached()) return;
                                        view.showUserProfile(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (!isViewAttached()) return;
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );
    }

}
