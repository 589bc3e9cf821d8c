/*
 * Dialog whose three buttons all close it and forward the clicked view. The listener tells call,
 * message and cancel apart by id.
 */
package com.mirelia.yijiantong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mirelia.yijiantong.R;

/**
 * Bottom sheet offering to call (R.id.ll_call_phone) or text (R.id.ll_send_sms) a contact; a click
 * closes it and is passed to the listener.
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener listener;

    public CallPhoneDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.WidgetDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_call_phone);
        findViewById(R.id.ll_call_phone).setOnClickListener(this);
        findViewById(R.id.ll_send_sms).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener may open another
        // screen without this one still showing. Cancel is forwarded too.
        dismiss();
        listener.onClick(v);
    }
}
