/*
 * Updates the item at a given position with either a new Object or only its text.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface PositionUpdateView extends BaseView {

    void updateItem(final int pos, final Object item);

    void updateItemText(final int pos, final String text);
}
