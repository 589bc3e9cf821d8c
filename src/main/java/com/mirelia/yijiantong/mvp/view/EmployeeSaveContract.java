/*
 * Declares one presenter action that saves the employee with the given id.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of saving an employee.
 */
public interface EmployeeSaveContract {
    void save(long id);
}
