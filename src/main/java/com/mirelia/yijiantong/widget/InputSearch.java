/*
 * A search field made of an icon, an edit text and a clear button, inflated from its own layout
 * and styled from XML attributes. The stored hint, colors, size, icon, input type and the canInput
 * flag are pushed into the views by applyAttributes, which runs at construction and again whenever
 * canInput changes. With canInput false the edit text cannot take focus, and taps on the container
 * or the edit text are passed to the listener set through setOnViewClickListener. With canInput
 * true those taps are not passed on. A built-in text watcher shows the clear icon only while there
 * is text.
 */
package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

public class InputSearch extends RelativeLayout {

    private LinearLayout container;

    private ImageView searchIcon;

    private ImageView clearIcon;

    private AppCompatEditText editText;

    private String hint;

    private int hintColor;

    private int inputType;

    private int textColor;

    private float textSize;

    private boolean canInput;

    private int searchIconResId;

    private DialogClickListener clickListener;

    public InputSearch(Context context) {
        this(context, null);
    }

    public InputSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.input_search_view, this);
        container = (LinearLayout) findViewById(R.id.view_input_search_container);
        editText = (AppCompatEditText) findViewById(R.id.view_input_search_edit);
        searchIcon = (ImageView) findViewById(R.id.icon);
        clearIcon = (ImageView) findViewById(R.id.iv_view_input_clear);

        // The input type set here is replaced in applyAttributes by the XML value, whose default
        // is this same TYPE_CLASS_TEXT.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.InputSearch);
        hint = array.getString(R.styleable.InputSearch_inputHint);
        textColor = array.getColor(R.styleable.InputSearch_inputColor, Color.parseColor("#333333"));
        hintColor = array.getColor(R.styleable.InputSearch_inputHintColor, Color.parseColor("#7A8498"));
        inputType = array.getInteger(R.styleable.InputSearch_inputTextType, InputType.TYPE_CLASS_TEXT);
        // The size is read as a plain integer and later passed to setTextSize(float), which
        // TextView treats as sp, so the default of 15 means 15sp.
        textSize = array.getInteger(R.styleable.InputSearch_inputSize, 15);
        searchIconResId = array.getResourceId(R.styleable.InputSearch_searchIcon, R.mipmap.icon_search);
        canInput = array.getBoolean(R.styleable.InputSearch_inputCanInput, true);
        array.recycle();

        applyAttributes();
        setupListeners();
    }

    private void setupListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including setText calls from code, so the clear icon
                // tracks the content whatever its source.
                clearIcon.setVisibility(TextUtils.isEmpty(s.toString()) ? GONE : VISIBLE);

            }
        });

        clearIcon.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Setting empty text fires the watcher above, which hides the clear icon again.
                editText.setText("");
            }
        });

        container.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Taps are passed on only when input is disabled and a listener exists; with input
                // enabled this handler does nothing.
                if (clickListener != null && !canInput) {
                    clickListener.onViewClick(v);
                }
            }
        });

        // Taps that land on the edit text are handled by the edit text rather than the container,
        // so the same passing rule is repeated here.
        editText.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null && !canInput) {
                    clickListener.onViewClick(v);
                }
            }
        });
    }

    private void applyAttributes() {

        // A missing hint attribute gives a null string, which is shown as an empty hint.
        editText.setHint(hint == null ? "" : hint);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        editText.setTextSize(textSize);
        searchIcon.setImageResource(searchIconResId);
        editText.setInputType(inputType);
        // With canInput false the edit text cannot gain focus from a tap, so the keyboard does not
        // open and the tap becomes a click for the handlers above.
        editText.setFocusable(canInput ? true : false);
        editText.setFocusableInTouchMode(canInput ? true : false);
    }

    /**
     * Makes the input focusable and gives it focus.
     */
    public void requestInputFocus() {
        // Only the focus flags change here; canInput keeps its value, so the click passing rule
        // stays as it was.
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    public String getTextString() {
        return editText.getText().toString();
    }

    public void setActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public void setCanInput(boolean b) {
        this.canInput = b;
        // Re-applying pushes every stored field again, so a hint, color, size, icon or input type
        // set through the setters below, which change the view but not the fields, is replaced by
        // the stored value.
        applyAttributes();
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setOnViewClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSearchIcon(int resId) {
        searchIcon.setImageResource(resId);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setTextChangeListener(TextWatcher watcher) {
        // This adds another watcher instead of replacing the old one, so the built-in clear-icon
        // watcher keeps running.
        editText.addTextChangedListener(watcher);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setTextHintColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setTextSize(int size) {
        // As with the XML value, the size is taken as sp.
        editText.setTextSize(size);
    }
}
