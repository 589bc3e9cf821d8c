/*
 * Colors the status bar on KitKat and newer by letting the window draw beneath it and placing
 * views the height of the status bar into the decor view: a colored bar, and over it a black mask
 * whose opacity comes from alpha. setStatusBarColor sets the window flags, makes the content root
 * fit system windows, then adds or updates those two views. Later calls find both views again by
 * their ids and reuse them. getStatusBarHeight reads the platform dimension, and
 * addStatusBarPadding lets a title view extend under the bar. Below KitKat the coloring and
 * padding methods change nothing.
 */
package com.mirelia.yijiantong.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mirelia.yijiantong.R;

/**
 * 状态栏工具类
 *
 */
public class StatusBarUtil {
    /**
     * Read once when the class loads, then used by setStatusBarColor.
     */
    private static final int API = Build.VERSION.SDK_INT;

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; when it is not found the id is 0 and the
        // height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Applies the color to the activity's window through the Window overload.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, float alpha) {
        Window window = activity.getWindow();
        setStatusBarColor(window, statusColor, alpha);
    }

    public static void addStatusBarPadding(final Context context,final View titleView){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Grows both height and top padding by the status bar height, so the title content
            // keeps its size below the bar. Calling it twice adds the height twice. A wrap_content
            // or match_parent height is left as it is, since the padding alone grows the view.
            if (titleView.getLayoutParams().height >= 0)
                titleView.getLayoutParams().height+=getStatusBarHeight(context);
            titleView.setPadding(titleView.getPaddingLeft(),titleView.getPaddingTop()+ getStatusBarHeight(context),titleView.getPaddingRight(),titleView.getPaddingBottom());
        }
    }

    private static void addTranslucentMask(ViewGroup parent, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The mask is found by its id, so repeated calls change its opacity instead of
            // stacking new views.
            View view = parent.findViewById(R.id.id_status_bar_panel);//如果view已经存在则直接修改transparent参数
            if (view == null) {
                view = new View(parent.getContext());
                view.setId(R.id.id_status_bar_panel);
                // Full width, status bar height, appended as the last child so it is drawn after
                // the colored bar that setStatusBarColor adds first.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(parent.getContext()));
                parent.addView(view, params);
            }
            // alpha runs from 0 to 1 and becomes the alpha of black, e.g. 0.2 gives (int) 51.0, so
            // 51 of 255.
            view.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
    }

    private static void addStatusBarView(ViewGroup parent, int statusColor, boolean translucent) {
        // Appends the bar after the parent's existing children.
        addStatusBarView(parent,statusColor,translucent,false);
    }

    private static void addStatusBarView(ViewGroup parent, int statusColor, boolean translucent,boolean inChild) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = parent.findViewById(R.id.id_status_bar);//如果view已经存在则直接修改背景色即可
            if (view == null) {
                view = new View(parent.getContext());
                view.setId(R.id.id_status_bar);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(parent.getContext()));
                // With inChild the bar is inserted at index 0, ahead of the existing children.
                if(inChild){
                    parent.addView(view, 0, params);
                }else{
                    parent.addView(view, params);}
            }
            view.setBackgroundColor(statusColor);
            // A translucent value of false keeps the view but hides it with GONE; an existing view
            // also gets the new color.
            view.setVisibility(translucent ? View.VISIBLE : View.GONE);
        }
    }

    public static void setStatusBarColor(Window window, int statusColor, float alpha) {
        // Below KitKat the window is left untouched.
        if (API < Build.VERSION_CODES.KITKAT)
            return;
        if (API >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer the translucent flag is cleared and the system bar background
            // is drawn fully transparent with color 0, so the color shown comes from the views
            // added below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else {
            //KitKat 上使用半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // The first child of the content frame is the activity's own layout; fitsSystemWindows
        // makes it take the status bar inset as padding so it starts below the bar.
        ViewGroup content = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        View childView = content.getChildAt(0);
        if(null!=childView) {
            ViewCompat.setFitsSystemWindows( childView,true);
        }
        // The bar is added before the mask so the mask is drawn over it.
        addStatusBarView(decorView, statusColor, true);
        addTranslucentMask(decorView, alpha);
    }

}
