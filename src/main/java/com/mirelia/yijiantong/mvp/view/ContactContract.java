/*
 * Declares the presenter actions for adding, updating and uploading contacts, and the model calls
 * that send them. Each model call returns an Rx Observable of the server envelope.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.AddContactRequest;
import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Contacts: the presenter's actions and the model's calls.
 */
public interface ContactContract {
    interface Presenter {
        void addContact(AddContactRequest request);

        void uploadContactFile(RequestBody requestBody);

        void uploadContactWithType(RequestBody requestBody, int type);

        void updateContact(AddContactRequest request);

        void uploadContactImage(RequestBody requestBody);
    }

    interface Model {
        /**
         * updateContact and addOutContact take the typed request object, while the other model
         * calls take a prebuilt RequestBody. addOutContact also needs the string key as its first
         * argument.
         */
        Observable<HttpResult<Object>> updateContact(AddContactRequest requestBody);

        Observable<HttpResult<Object>> addOutContact(String integerKey, AddContactRequest requestBody);

        Observable<HttpResult<Object>> addInnerContact(RequestBody requestBody);

        Observable<HttpResult<Object>> loadNotInnerContactList(RequestBody requestBody);

        Observable<HttpResult<Object>> loadNotInnerContactPage(RequestBody requestBody);
    }
}
