/*
 * Keeps a process-wide record of open activities so the app can finish them all or exit.
 * Activities go into a strongly held stack that push creates on first use, so push must have run
 * before finishAll or remove is called. The current activity is tracked separately and weakly.
 * exitApp finishes every stacked activity, clears the stack, then ends the process.
 */
package com.mirelia.yijiantong.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();

    /**
     * Held weakly so that tracking the current activity does not keep it alive after it is
     * destroyed.
     */
    private WeakReference<Activity> current;

    public static ActivityStack getInstance() {
        return instance;
    }

    private Stack<Activity> activities;


    private ActivityStack() {
    }


    public void exitApp() {
        finishAll();
        System.exit(0);
    }

    public void push(Activity any) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(any);
    }

    public void finishAll() {
        int length = activities.size();
        for (int i = 0; i < length; i++) {
            if (activities.get(i) != null) {
                // An exception from one finish is swallowed so the remaining activities are still
                // finished.
                try {
                    activities.get(i).finish();
                } catch (Exception e) {
                }
            }
        }
        activities.clear();
    }

    public void remove(Activity any) {
        if (any != null) {
            activities.remove(any);
        }
    }

    public Activity getCurrent() {
        return current != null ? current.get() : null;
    }

    public void setCurrent(Activity dd) {
        this.current = new WeakReference<>(dd);
    }
}
