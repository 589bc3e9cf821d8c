/*
 * A reusable settings-style row that inflates its own layout and shows an optional icon, a title,
 * a sub text, a trailing arrow and a bottom divider. The constructor finds the child views, reads
 * XML attributes into fields with defaults, and applyAttributes then pushes every field into the
 * views through the same setters callers use later. Each setter acts on one child view right away,
 * so changes made in code after construction show up with no extra step.
 */
package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;

public class CellLayout extends RelativeLayout {

    private Context context;

    private ImageView iconView;

    private TextView titleView;

    private TextView subTextView;

    private ImageView arrowView;

    private View bottomDivider;

    private boolean showArrow;

    private int iconResId;

    private String title;

    private int titleColor;

    private int subTitleColor;

    private String subText;

    private boolean showBottom;

    private float titleTextSize;


    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflating with this as the root attaches the layout's children directly under this
        // RelativeLayout, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.view_cell_layout, this);

        LinearLayout cellLayout = (LinearLayout) findViewById(R.id.cell_layout);

        titleView = (TextView) findViewById(R.id.cell_layout_title);
        iconView = (ImageView) findViewById(R.id.icon);
        subTextView = (TextView) findViewById(R.id.cell_sub_layout_title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        bottomDivider = findViewById(R.id.bottom_divider);
        
        // Attributes are read by their position in the CellLayout styleable array, so each index
        // must stay in step with the declared attribute order; any attribute missing from XML
        // takes the default given beside it.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CellLayout);
        title = array.getString(3);
        subText = array.getString(1);
        titleColor = array.getColor(4, Color.BLACK);
        subTitleColor = array.getColor(2, getResources().getColor(R.color.text_gray));
        iconResId = array.getResourceId(0, 0);
        showArrow = array.getBoolean(5, true);
        showBottom = array.getBoolean(6, true);
        // getDimension returns pixels, so the 16sp fallback is also converted to pixels, and both
        // cases reach setTitleTextSize in the same unit.
        titleTextSize = array.getDimension(7,
                DisplayUtils.sp2px(context, 16));
        // The TypedArray goes back to the framework here, so every read has to happen above this
        // line.
        array.recycle();

        // This must run after all the fields above are filled, since it copies every one of them
        // into the child views in a single pass.
        applyAttributes();
    }

    private void applyAttributes() {
        setTitle(title);
        setTitleTextColor(titleColor);
        setCellIcon(iconResId);
        setSubText(subText);
        setSubTitleTextColor(subTitleColor);
        setShowArrow(showArrow);
        setShowBottom(showBottom);
        setTitleTextSize(titleTextSize);
    }

    private void setShowBottom(boolean showBottom) {
        bottomDivider.setVisibility(showBottom ? VISIBLE : GONE);
    }

    private void setTitleTextSize(float size) {
        // The size is already in pixels; COMPLEX_UNIT_PX stops the TextView from scaling it a
        // second time as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setCellIcon(int resId) {
        // Zero is the default when no icon attribute is given, so only a positive resource id
        // shows the icon; any other value removes it from the layout with GONE.
        if (resId > 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setCellIcon(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            iconView.setVisibility(GONE);
        } else {
            // The corner value handed to the image loader is 3dp converted to pixels for the
            // current screen density.
            int round = DisplayUtils.dp2px(3, context);
            ImageLoader.loadWithError(iconView, imgUrl, round);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setShowArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSubText(String title) {
        // Only the sub text is written back to its field; the other setters change the view alone.
        subText = title;
        subTextView.setText(title);
    }

    public void setSubTitleTextColor(int color) {
        subTextView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
