/*
 * Update prompt built from an AppVersionModel. Both buttons go to one click handler, which closes
 * the dialog only for optional updates and then forwards the view.
 */
package com.mirelia.yijiantong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.AppVersionModel;

/**
 * Offers a new version: its number, its notes, and the update (R.id.tv_update) and cancel
 * (R.id.tv_cancel) buttons, whose clicks go to the listener. A forced update has no cancel button
 * and stays open.
 */
public class UpdateVersionDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener listener;

    private boolean force;

    public UpdateVersionDialog(Context context, AppVersionModel version, View.OnClickListener listener) {
        super(context, R.style.WidgetDialog);
        this.listener = listener;
        // Read once here, so later changes to the model do not affect the dialog.
        this.force = version.isForce();
        setContentView(R.layout.dialog_update_version);
        // A forced update also ignores the back key and touches outside the dialog.
        setCancelable(!force);
        ((TextView) findViewById(R.id.tv_title)).setText("发现新版本 V" + version.buildVersion);
        ((TextView) findViewById(R.id.tv_content)).setText(version.content);
        findViewById(R.id.tv_update).setOnClickListener(this);
        View cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // In forced mode the dialog stays up after update is tapped, leaving the user no way out
        // except the listener's action.
        if (!force) {
            dismiss();
        }
        listener.onClick(v);
    }
}
