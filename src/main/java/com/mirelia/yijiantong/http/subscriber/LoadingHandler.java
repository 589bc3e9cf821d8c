/*
 * Shows or hides a non-cancelable loading dialog in response to Handler messages. What 1 inflates
 * and shows a new dialog with the optional message, what 2 dismisses the last dialog created, and
 * other codes are ignored. Because the work runs in handleMessage, the dialog is always touched on
 * the thread of the Looper this Handler is bound to.
 */
package com.mirelia.yijiantong.http.subscriber;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

/**
 * 用于展示、隐藏Loading Dialog
 */

public class LoadingHandler extends Handler {

    private Context context;
    private String message;

    Dialog dialog;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so this
     * object must be created on a thread that has one, normally the main thread.
     */
    public LoadingHandler(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        TextView tv = (TextView) view.findViewById(R.id.tv_msg);
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        }

        dialog = new Dialog(context, R.style.Loading_Dialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back presses cannot close it; only a what-2 message dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                showDialog();
                break;
            }
            case 2: {
                dismissDialog();
                break;
            }
        }
    }
}
