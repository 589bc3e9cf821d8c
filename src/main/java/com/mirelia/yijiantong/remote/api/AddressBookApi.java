/*
 * Forwards address book loading and name search to the inherited api object and returns its
 * Observables unchanged, without subscribing to them.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.AddressBookContract;

import rx.Observable;

public class AddressBookApi extends InjectableBase implements AddressBookContract {
    @Override
    public Observable<HttpResult<Object>> loadAddressBookList(Long companyId) {
        // A null companyId selects the overload that takes no id. Any other value is unboxed, so
        // 5L becomes loadAddressBookList(5).
        if (companyId == null) {
            return api.loadAddressBookList();
        } else {
            return api.loadAddressBookList(companyId.longValue());
        }
    }

    public Observable<HttpResult<Object>> searchAddressBookList(String name) {
        return api.searchAddressBookList(name);
    }
}
