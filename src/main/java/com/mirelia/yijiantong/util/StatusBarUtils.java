/*
 * Switches the status bar to dark icons on a light background and measures its height.
 * setStatusBarLightMode tries three ways in order and stops at the first that works: the window
 * extra flag in setMiuiStatusBarDarkMode, the layout field in setMeizuStatusBarDarkMode, then the
 * standard light-status-bar flag on Android M and later. Both vendor methods use reflection and
 * return false on any exception, which is how the next option is chosen. Their darkmode argument
 * sets dark icons when true and clears them when false.
 */
package com.mirelia.yijiantong.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public static int setStatusBarLightMode(Activity activity) {
        // Returns 1, 2 or 3 for the method that succeeded, or 0 when none applied, which includes
        // every device below KitKat.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDarkMode(activity, true)) {
                result = 1;
            } else if (setMeizuStatusBarDarkMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN is set as well, so content is laid out under the status bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            }
        }
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        // Returns the framework's status_bar_height dimension in pixels, or -1 when that resource
        // is not found.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
                // passing 0 with the flag as mask clears only that bit.
                Method exreaFlag = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    exreaFlag.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    exreaFlag.invoke(window, 0, darkModeFlag);
                }
                // Set before the step for M and later, so a failure there does not change the
                // result.
                result = true;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (darkmode) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(0);
                        }

                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static boolean setMeizuStatusBarDarkMode(Window window, boolean darkmode) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkLightFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meiZuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkLightFlag.setAccessible(true);
                meiZuFlags.setAccessible(true);
                // The bit is a static field, hence the null target, while meizuFlags belongs to
                // this window's attributes. E.g. flags 0b100 with bit 0b001 become 0b101 in dark
                // mode and return to 0b100 when cleared.
                int bit = darkLightFlag.getInt(null);
                int value = meiZuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meiZuFlags.setInt(lp, value);
                // The changed attributes only take effect once they are applied to the window
                // again.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
