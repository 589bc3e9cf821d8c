/*
 * Static helpers for screen units, dialog placement, click throttling and small formatting tasks.
 * Unit conversions read the given Context's display metrics: sp uses scaledDensity, which follows
 * the user's font-size setting, and dp uses density. Most of them return 0 for a null Context. The
 * only shared state is lastClickTime, which isClickAllowed uses for every caller in the process.
 */
package com.mirelia.yijiantong.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DisplayUtils {

    private static long lastClickTime;

    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The result is not rounded; e.g. 30px at scaledDensity 3 gives 10sp.
        return (pxValue / fontScale);
    }

    public static float sp2px(final Context context, int sp) {
        if (context == null)
            return 0;
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // The float result is not rounded, unlike the dp conversions below.
        return (sp * scale);
    }

    public static int dp2px(float dpValue, Context context) {
        if (context == null)
            return 0;
        Resources resources = context.getResources();
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Integer overload with the same rounding as the float version.
     */
    public static int dp2px(int dpValue, Context context) {
        if (context == null)
            return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // +0.5是为了进行四舍五入
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // One-second window shared by all callers. The timestamp is updated even when a click is
        // refused, so with taps 600 ms apart every tap after the first is refused.
        boolean allow = (currentTime - lastClickTime) >= 1000;
        lastClickTime = currentTime;
        return allow;
    }

    public static int getScreenWidth(Context context) {

        if (context == null)
            return 0;
        // The Context must be a FragmentActivity, because it is cast to reach the window manager;
        // any other Context type throws ClassCastException.
        DisplayMetrics outMetrics = new DisplayMetrics();

        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {

        if (context == null)
            return 0;
        // Same FragmentActivity requirement as getScreenWidth.
        DisplayMetrics outMetrics = new DisplayMetrics();

        ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }
    /**
     * 对话框显示在屏幕底部
     */
    public static void showBottomDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // Full width and content height, pinned to the bottom edge; a touch outside the dialog
        // dismisses it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        dialog.getWindow().setAttributes(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    public static String formatNumber(float f) {
        // Picks the shortest of 0, 1 or 2 decimals: 3.0 gives 3, and 2.5 gives 2.5 because 25
        // tenths is whole. 1.25 gives 1.25, and longer decimals are rounded to two. String.format
        // uses the default locale, so the separator may be a comma.
        int i = (int) f;
        if (f == i) {
            // 判断为整数
            return "" + i;
        }
        int j = (int) (f * 10);
        if (f * 10 == j) {
            // 判断为一位小数
            return String.format("%.1f", f);
        }
        // 判断为两位小数
        return String.format("%.2f", f);
    }
    public static String videoSnapshotUrl(String source) {
        String snapUri = "?x-oss-process=video/snapshot,t_0,ar_auto,f_jpg";
        // Only URLs ending in .mp4 get the fixed OSS processing query appended; any other source
        // is returned unchanged, including one that already carries a query string.
        return source.endsWith(".mp4") ? source + snapUri : source;
    }
    public static void showCenterDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing the decor padding lets the full-width layout reach the screen edges; unlike the
        // bottom dialog, a touch outside does not dismiss it.
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    public static void showDialogCentered(Dialog dialog) {

        // Applies exactly the same steps as showCenterDialog.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0,0,0,0);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
