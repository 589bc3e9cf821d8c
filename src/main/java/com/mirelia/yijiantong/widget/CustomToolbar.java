/*
 * A title bar with a clickable left area and an optional right area that can hold an icon, a text,
 * or both. The constructor reads titles, visibility flags and colors from XML and sets the initial
 * visibility of each part. Clicks on either side come through one onClick. With no listener set, a
 * tap on the left area finishes the host Activity. Once setListener is called, every click on
 * either side goes to that listener. The setters after the constructor apply the same show or hide
 * rules at runtime.
 */
package com.mirelia.yijiantong.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

public class CustomToolbar extends LinearLayout implements View.OnClickListener {

    private Context context;

    private FrameLayout leftContainer;

    private LinearLayout rightContainer;

    private TextView rightTextView;

    private ImageView rightIcon;

    private TextView titleView;

    private String title;

    private String rightText;

    private int rightIconResId;

    private boolean showRight;

    private boolean showLeft;

    private OnClickListener listener;

    private int rightTextColor;


    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, this);

        titleView = (TextView) findViewById(R.id.toolbar_title);
        leftContainer = (FrameLayout) findViewById(R.id.toolbar_left_container);
        rightContainer = (LinearLayout) findViewById(R.id.toolbar_right_container);
        rightTextView = (TextView) findViewById(R.id.toolbar_right);
        rightIcon = (ImageView) findViewById(R.id.iv_toolbar_img);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);

        title = array.getString(5);
        rightText = array.getString(1);
        rightIconResId = array.getResourceId(0, 0);

        showLeft = array.getBoolean(3, true);
        showRight = array.getBoolean(4, false);
        // If no color is set in XML, the right text defaults to white.
        rightTextColor = array.getColor(2, Color.parseColor("#FFFFFF"));
        // The color is applied to the text view whether or not the right side ends up visible, so
        // it is already in place if the text is shown later.
        applyRightTextColor();

        // The right side is hidden unless the attribute asks for it. When it is shown, the icon
        // appears only for a positive resource id and the text only when it is non-empty, so
        // either one or both can appear.
        if (showRight) {//是否显示右侧导航
            rightContainer.setVisibility(VISIBLE);

            if (rightIconResId > 0) {
                rightIcon.setVisibility(VISIBLE);
                rightIcon.setImageResource(rightIconResId);
            } else {
                rightIcon.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(rightText)) {
                rightTextView.setVisibility(VISIBLE);
                rightTextView.setText(rightText);
            } else {
                rightTextView.setVisibility(GONE);
            }
        } else {
            rightContainer.setVisibility(GONE);
        }

        // Unlike the right side, the left area is visible by default.
        if (showLeft) {
            leftContainer.setVisibility(VISIBLE);
        } else {
            leftContainer.setVisibility(GONE);
        }

        setTitle(title);

        // Both containers share this view as their click handler; onClick decides where the click
        // goes based on whether a listener is set.
        rightContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);
        array.recycle();
    }

    private void applyRightTextColor() {
        rightTextView.setTextColor(rightTextColor);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public LinearLayout getRightView() {
        return rightContainer;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, only the left container does anything, and the cast requires the
        // context given at construction to be an Activity, otherwise it throws ClassCastException.
        if(listener == null) {
            switch (v.getId()) {
                case R.id.toolbar_left_container:
                    ((Activity) context).finish();
                    break;

            }
        } else {
            // A set listener receives clicks from both containers, and the default finish on the
            // left side no longer runs; callers tell the two apart by v.getId().
            listener.onClick(v);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setRight(String str) {
        rightText = str;
        // Empty text hides only the text view; whether the right container itself shows is still
        // decided by setShowRight.
        if (!TextUtils.isEmpty(str)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(str);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    public void setRightClickable(boolean clickable){
        // A container that is not clickable does not turn taps into clicks, so onClick stops
        // receiving them from the right side.
        rightContainer.setClickable(clickable);
    }

    public void setRightIcon(int res) {
        rightIconResId = res;
        // Same rule as the constructor: zero or a negative id hides the icon instead of loading
        // it.
        if (rightIconResId > 0) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(res);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setRightTextColor(int color) {
        this.rightTextColor = color;
        applyRightTextColor();
    }

    public void setShowLef(boolean lef) {
        showLeft = lef;
        leftContainer.setVisibility(lef ? VISIBLE : GONE);
    }

    public void setShowRight(boolean right) {
        showRight = right;
        rightContainer.setVisibility(right ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }
}
