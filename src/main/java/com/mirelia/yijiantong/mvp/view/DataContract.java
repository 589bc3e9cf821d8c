/*
 * Declares one presenter action that loads a record by its id and type number.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of loading one data record.
 */
public interface DataContract {
    void loadData(int dataId, int dataType);
}
