/*
 * Two-button alert. The shorter constructors fill in defaults and delegate to the full one, which
 * sets the texts and routes both buttons to one click handler.
 */
package com.mirelia.yijiantong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

/**
 * Alert with an optional title, a message and two buttons. A click on either button closes the
 * dialog and is passed to the listener, which tells the confirm button (R.id.tv_right) from the
 * cancel button (R.id.tv_cancel) by id.
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener listener;

    /**
     * Uses the default cancel and confirm labels and no title.
     */
    public CustomAlertDialog(Context context, String message, View.OnClickListener listener) {
        this(context, null, message, "取消", "确定", listener);
    }

    /**
     * Keeps the default cancel label but takes a custom confirm label.
     */
    public CustomAlertDialog(Context context, String message, String confirm, View.OnClickListener listener) {
        this(context, null, message, "取消", confirm, listener);
    }

    public CustomAlertDialog(Context context, String message, String cancel, String confirm,
                             View.OnClickListener listener) {
        this(context, null, message, cancel, confirm, listener);
    }

    /**
     * A null or empty title hides the title view entirely instead of leaving a blank line.
     */
    public CustomAlertDialog(Context context, String title, String message, String cancel, String confirm,
                             View.OnClickListener listener) {
        // The style is passed to super before the layout is inflated. setContentView must come
        // before the findViewById calls below.
        super(context, R.style.WidgetDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_custom_alert);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(this);
        TextView confirmView = (TextView) findViewById(R.id.tv_right);
        confirmView.setText(confirm);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first and happens even with a null listener, so a dialog built without a
        // listener simply closes on either button.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
