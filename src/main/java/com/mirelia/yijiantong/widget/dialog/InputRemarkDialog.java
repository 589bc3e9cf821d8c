/*
 * Dialog with a text field. Its confirm button reports the trimmed text, while cancel only closes
 * it.
 */
package com.mirelia.yijiantong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.mirelia.yijiantong.R;

/**
 * Asks for a remark; confirming closes the dialog and passes the entered text to the listener.
 */
public class InputRemarkDialog extends Dialog {

    public InputRemarkDialog(Context context, final OnRemarkListener listener) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.dialog_input_remark);
        // Final so the confirm handler can read the field when it is clicked, not when the dialog
        // is built.
        final EditText editText = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The trimmed text is passed even when empty, so input of spaces only arrives as
                // "". Cancel never calls the listener.
                listener.onRemark(editText.getText().toString().trim());
            }
        });
    }

    public interface OnRemarkListener {
        void onRemark(String remark);
    }
}
