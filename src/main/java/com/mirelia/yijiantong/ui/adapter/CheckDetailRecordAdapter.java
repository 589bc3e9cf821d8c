/*
 * Lists voice recordings as fixed-size bars. A bar shows either a playing animation with the
 * elapsed time, or a pause icon with the full length. Playback state lives in each ResourceModel
 * and getView reads it every time, so the caller changes a model and then refreshes the list to
 * update its bar. Taps on a bar go to the listener with its position.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.VoicePlayingIcon;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class CheckDetailRecordAdapter extends BaseAdapter {
    private List<ResourceModel> items;
    private OnItemClickListener listener;
    private Context context;
    private int itemWidth = 0;

    public CheckDetailRecordAdapter(Context context, List<ResourceModel> items, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;

        // The bar width of 120dp is converted to pixels once and applied to each new holder.
        itemWidth = DisplayUtils.dp2px(120, this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_detail_record, viewGroup, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ResourceModel item = items.get(position);

        // While playing, the elapsed time is capped at the length. For example, a play duration of
        // 65 with a length of 60 shows 60.
        if (item.isPlaying) {
            holder.mVPIcon.setVisibility(View.VISIBLE);
            holder.mIvPause.setVisibility(View.GONE);
            holder.mTvTime.setText(DateUtil.formatDuration(item.playDuration > item.duration ? (int) item.duration : item.playDuration));
        } else {
            holder.mVPIcon.setVisibility(View.GONE);
            holder.mIvPause.setVisibility(View.VISIBLE);
            // When not playing, the bar shows the full length of the recording.
            holder.mTvTime.setText(DateUtil.formatDuration((int) item.duration));
        }

        // Set again on every call, so a recycled row reports its current position.
        holder.mLlItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    class Holder {
        LinearLayout mLlItem;
        FrameLayout mFlPlay;
        VoicePlayingIcon mVPIcon;
        TextView mTvTime;
        ImageView mIvPause;

        public Holder(View view) {
            ButterKnife.bind(this, view);

            // The animation starts once, when the holder is created. After that, getView only
            // toggles its visibility.
            mVPIcon.start();

            // Each bar gets a fixed size of itemWidth wide by 36dp high.
            ViewGroup.LayoutParams params = mLlItem.getLayoutParams();
            params.width = itemWidth;
            params.height = DisplayUtils.dp2px(36, context);
            mLlItem.setLayoutParams(params);
        }
    }
}
