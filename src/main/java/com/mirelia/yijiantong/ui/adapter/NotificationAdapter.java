/*
 * Binds notifications into rows showing title, content, creation time and a point view toggled by
 * showPoint. Taps are forwarded by position to an OnItemClickListener, but only rows whose
 * dataType is non-zero stay clickable.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.NotificationBean;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class NotificationAdapter extends HeaderFooterAdapter<NotificationBean> {

    private OnItemClickListener listener;

    public NotificationAdapter(Context context, List<NotificationBean> list, OnItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position, NotificationBean data) {
        return R.layout.item_notification;
    }

    @Override
    protected void convert(ViewHolder holder, NotificationBean data, final int position) {
        RelativeLayout mContainer = holder.getView(R.id.notificationContainer);
        TextView mTime = holder.getView(R.id.textTime);
        TextView mTitle = holder.getView(R.id.textTitle);
        TextView mContent = holder.getView(R.id.textContent);
        // Set on every bind so a recycled row never keeps another notification's point.
        holder.setVisible(R.id.pointView,data.showPoint);

        mTitle.setText(data.title);
        mContent.setText(data.content);
        // createdTime is a millisecond value formatted with dateTimeFormat.
        mTime.setText(DateUtil.formatMillisWithPattern(data.createdTime, DateUtil
                .dateTimeFormat));

        mContainer.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Must come after setOnClickListener, which makes the view clickable again. dataType 0
        // rows end up not clickable, so the listener never fires for them.
        mContainer.setClickable(data.dataType==0?false:true);


    }
}
