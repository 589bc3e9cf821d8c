/*
 * Shows short toasts unless the shared static toastEnabled switch is off, which is checked on
 * every call.
 */
package com.mirelia.yijiantong.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast弹出辅助类
 *
 */
public class ToastUtil {
    public static boolean toastEnabled = true;

    public static void showToast(Context context,CharSequence text) {
        if(toastEnabled){
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
