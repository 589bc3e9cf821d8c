/*
 * Event kinds an EventMessage can carry; appending new constants at the end leaves existing
 * ordinal() values unchanged.
 */
package com.mirelia.yijiantong.event;

public enum EventType {
    CHANGE_COMPANY,
    CHANGE_JOB,
    TOKEN_INVALID,
    ADDCONTACT,
    UPDATEPROFILE,
    CHANGE_TEXT_SIZE,
    ADD_SAFE_CHECKED,
    REPLY_SUCCESS,
    CHOOSE_DUTY,
    CONFIDE_SUBMIT,
    SAVE_LOCAL,
    NEW_NOTIFICATION,
    SHOW_RED_POINT,
    HIDE_RED_POINT,
    CREATE_COMPANY,
    FRIEND_APPLY_ACTION,
    REFUSE_FRIEND_APPLY,
}
