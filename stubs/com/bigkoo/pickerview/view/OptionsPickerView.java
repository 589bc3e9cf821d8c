// Stand-in for Android-PickerView's OptionsPickerView: up to three wheels of options, picked positions go to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker[] pickers = new NumberPicker[0];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Three independent (not linked) wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        int[] selected = {mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3};
        wheels.removeAllViews();
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        pickers = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            List<?> items = lists[i];
            String label = mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
            String[] texts = new String[items == null ? 0 : items.size()];
            for (int j = 0; j < texts.length; j++) {
                // The label is appended to every item's text whatever isCenterLabel says, unlike
                // the library, which can show it once beside the centre item.
                texts[j] = items.get(j) + label;
            }
            pickers[i] = addWheel(texts, selected[i]);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] picked = new int[3];
            for (int i = 0; i < pickers.length; i++) {
                picked[i] = pickers[i].getValue();
            }
            mPickerOptions.optionsSelectListener.onOptionsSelect(picked[0], picked[1], picked[2], v);
        }
    }
}
