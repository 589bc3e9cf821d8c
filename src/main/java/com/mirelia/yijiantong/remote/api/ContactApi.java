/*
 * Sends contact updates and additions and queries contact lists through the inherited api object,
 * returning each Observable without subscribing to it or changing it.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.AddContactRequest;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.ContactContract;

import rx.Observable;
import okhttp3.RequestBody;

public class ContactApi extends InjectableBase implements ContactContract.Model {
    @Override
    public Observable<HttpResult<Object>> updateContact(AddContactRequest requestBody) {
        // Unlike the RequestBody methods below, the caller passes the AddContactRequest object
        // itself, not an encoded body.
        return api.updateContact(requestBody);
    }

    @Override
    public Observable<HttpResult<Object>> addOutContact(String integerKey, AddContactRequest requestBody) {
        // integerKey is passed through as given, ahead of the request object, in the same argument
        // order the api call uses.
        return api.addOutContact(integerKey, requestBody);
    }

    @Override
    public Observable<HttpResult<Object>> addInnerContact(RequestBody requestBody) {
        return api.addInnerContact(requestBody);
    }

    @Override
    public Observable<HttpResult<Object>> loadNotInnerContactList(RequestBody requestBody) {
        return api.loadNotInnerContactList(requestBody);
    }

    // Uses the same endpoint as loadNotInnerContactList
    @Override
    public Observable<HttpResult<Object>> loadNotInnerContactPage(RequestBody requestBody) {
        // Page and list requests reach one endpoint with the same argument, so any difference
        // between them must be carried inside the body the caller builds.
        return api.loadNotInnerContactList(requestBody);
    }
}
