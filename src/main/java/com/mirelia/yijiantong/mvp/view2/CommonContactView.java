/*
 * View contract for the common-contacts screen: it receives the loaded contacts and a request to
 * refresh.
 */
package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.bean.CommonContactResponse;
import com.mirelia.yijiantong.base.BaseView;

public interface CommonContactView extends BaseView {
    void showCommonContacts(CommonContactResponse response);
    void refresh();
}
