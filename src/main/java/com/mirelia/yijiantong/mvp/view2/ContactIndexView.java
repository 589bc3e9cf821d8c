/*
 * View contract that receives one contact index model to display.
 */
package com.mirelia.yijiantong.mvp.view2;

import com.mirelia.yijiantong.bean.ContactIndexModel;
import com.mirelia.yijiantong.base.BaseView;

public interface ContactIndexView extends BaseView {
    void showContactIndex(ContactIndexModel model);
}
