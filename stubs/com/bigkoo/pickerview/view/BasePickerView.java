// Stand-in for Android-PickerView's BasePickerView: a dialog with cancel, title and submit over a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout wheels;
    protected final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(options.textContentCancel, 0);
        TextView title = barText(options.textContentTitle, 1);
        title.setTextSize(options.textSizeTitle);
        TextView submit = barText(options.textContentConfirm, 0);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        content.addView(bar);
        content.addView(wheels);
        // Unlike the library, which adds its view to the activity's decor view unless isDialog is
        // set, this stub always shows a Dialog; isDialog only decides whether the window is pinned
        // full width to the bottom.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null && !options.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dialog.dismiss();
        });
    }

    private TextView barText(String text, float weight) {
        TextView view = new TextView(mPickerOptions.context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /** Adds a wheel over the given texts with the given position selected. */
    protected NumberPicker addWheel(String[] texts, int selected) {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        setWheel(wheel, texts, selected);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel);
        return wheel;
    }

    protected void setWheel(NumberPicker wheel, String[] texts, int selected) {
        if (texts.length == 0) {
            texts = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    /** Hands the picked values to the listener; v is the submit button. */
    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    /**
     * withAnim is ignored and no animation is played.
     */
    public void show(boolean withAnim) {
        show();
    }
}
