/*
 * Declares the one model call that loads a company's address book as an Rx Observable, keyed by a
 * boxed company id.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the company address book.
 */
public interface AddressBookContract {
    Observable<HttpResult<Object>> loadAddressBookList(Long companyId);
}
