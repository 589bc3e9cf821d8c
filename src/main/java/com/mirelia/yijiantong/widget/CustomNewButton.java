/*
 * A home-screen style button made of an icon above or beside a title, inflated from its own
 * layout. The constructor reads the title and icon from XML, and setIcon and setText let callers
 * replace either one later.
 */
package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

public class CustomNewButton extends RelativeLayout {

    private ImageView icon;
    private TextView textView;

    public CustomNewButton(Context context) {
        this(context,null);
    }

    public CustomNewButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomNewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_home_button, this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.view_home_button_layout);
        icon = (ImageView) findViewById(R.id.icon);
        textView = (TextView) findViewById(R.id.title);

        // Attributes are read by index in the CustomNewButton styleable; a missing icon falls back
        // to icon_submit, so the image view always receives a drawable.
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.CustomNewButton);
        String title = typedArray.getString(1);
        int drawable = typedArray.getResourceId(0, R.mipmap.icon_submit);
        typedArray.recycle();

        // A null title leaves in place whatever text the inflated layout already holds.
        if(title!= null)textView.setText(title);
        icon.setImageResource(drawable);
    }

    public void setIcon(int drawable){
        icon.setImageResource(drawable);
        invalidate();
    }

    public void setText(String title){
        textView.setText(title);
        invalidate();
    }
}
