// Stand-in for Android-PickerView's TimePickerView: wheels for the chosen date/time fields, the picked time goes to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int[] firsts = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the years of startDate and endDate bound the wheels; months and days outside the
        // range stay selectable and are clamped only on submit, unlike the library, which narrows
        // those wheels at the boundary years.
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                firsts[i] = ranges[i][0];
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                pickers[i] = addWheel(texts(i, ranges[i][0], ranges[i][1]), value - ranges[i][0]);
            }
        }
        NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> fitDays();
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(monthChange);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(monthChange);
        fitDays();
    }

    private String[] texts(int field, int first, int last) {
        String label = mPickerOptions.labels[field] == null ? "" : mPickerOptions.labels[field];
        String[] texts = new String[last - first + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.format(field == 0 ? "%d%s" : "%02d%s", first + i, label);
        }
        return texts;
    }

    /** Keeps the day wheel within the length of the picked month. */
    private void fitDays() {
        if (pickers[2] != null) {
            int days = picked().getActualMaximum(Calendar.DAY_OF_MONTH);
            setWheel(pickers[2], texts(2, 1, days), pickers[2].getValue());
        }
    }

    private Calendar picked() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((mPickerOptions.date != null ? mPickerOptions.date : calendar).getTime());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int value = pickers[i] != null ? firsts[i] + pickers[i].getValue() - (i == 1 ? 1 : 0) : i == 2 ? day : -1;
            if (i == 2) {
                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            if (value >= 0) {
                calendar.set(FIELDS[i], value);
            }
        }
        return calendar;
    }

    @Override
    protected void returnData(View v) {
        Calendar calendar = picked();
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            calendar = mPickerOptions.startDate;
        } else if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            calendar = mPickerOptions.endDate;
        }
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
