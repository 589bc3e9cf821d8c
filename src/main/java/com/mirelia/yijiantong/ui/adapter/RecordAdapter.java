/*
 * Shows ResourceModel entries as playable record rows, each with a play icon, elapsed and total
 * time, a progress bar and an optional delete icon. getView reuses a row when the list passes one
 * back, keeps its Holder in the view tag, then redraws the row from models. Clicks on the row or
 * on its delete icon both reach the one listener with the row position, so the listener tells them
 * apart by the clicked view.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private List<ResourceModel> models;
    private Context context;
    private OnItemClickListener listener;

    public RecordAdapter(Context context, List<ResourceModel> models, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new row is inflated only when none is recycled; the Holder is stored as the tag so
        // later calls skip the lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_record, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        ResourceModel model = models.get(position);
        // Elapsed time is capped at the duration: with duration 30 and playDuration 45, the label
        // shows formatDuration(30).
        holder.mTvPlayTime.setText(DateUtil.formatDuration(model.playDuration > model.duration ? (int) model.duration : model.playDuration));
        holder.mProgress.setMax((int) model.duration);
        // ProgressBar clamps progress to max, so an overrun shows a full bar.
        holder.mProgress.setProgress(model.playDuration);
        holder.mIvPlay.setImageResource(model.isPlaying ? R.mipmap.icon_record_playing : R.mipmap.icon_record_play);
        // Delete is offered only for records that have a localPath.
        if(TextUtils.isEmpty(model.localPath)){
            holder.mIvDelete.setVisibility(View.GONE);
        }else{
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }
        holder.mTvTotalTime.setText(String.format(" / %s", DateUtil.formatDuration((int) model.duration)));
        // Listeners are set on every call because a recycled row may now stand for another
        // position.
        holder.mIvDelete.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mLlItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        return view;
    }

    class Holder {
        LinearLayout mLlItem;
        ImageView mIvPlay;
        TextView mTvPlayTime;
        TextView mTvTotalTime;
        ImageView mIvDelete;
        ProgressBar mProgress;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
