/*
 * Binds misbehaviour records into cards: a cover thumbnail or placeholder, the record type, the
 * person name and a reformatted time. A tap reports both the position and the record itself to an
 * OnItemDataClickListener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.MisbehaviorListResponseItem;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;

import java.util.List;

public class MisbehaviorAdapter extends HeaderFooterAdapter<MisbehaviorListResponseItem> {

    private Context context;
    private OnItemDataClickListener<MisbehaviorListResponseItem> listener;

    /**
     * listener is called without a null check on each tap, so it must be supplied.
     */
    public MisbehaviorAdapter(Context context, List<MisbehaviorListResponseItem> list,
                              OnItemDataClickListener<MisbehaviorListResponseItem> listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position, MisbehaviorListResponseItem data) {
        return R.layout.item_misbehavior;
    }

    @Override
    protected void convert(ViewHolder holder, MisbehaviorListResponseItem data,
                           final int position) {
        ConstraintLayout container = holder.getView(R.id.misbehaviorContainer);
        TextView recordTypeTextView = holder.getView(R.id.textRecordType);
        ImageView imageCover = holder.getView(R.id.imageCover);
        ImageView videoIcon = holder.getView(R.id.videoPlayIcon);
        ImageView placeholderIcon = holder.getView(R.id.imgPlaceholder);
        TextView mPersonNameTV = holder.getView(R.id.textPersonName);
        TextView mTimeTV = holder.getView(R.id.textTime);
        if (data.coverImageUrl != null) {//显示封面
            imageCover.setVisibility(View.VISIBLE);
            placeholderIcon.setVisibility(View.GONE);
            // A cover ending in .mp4 gets the play icon. Every cover, video or not, is loaded
            // through videoSnapshotUrl, with 5dp converted to pixels as the last argument.
            if (data.coverImageUrl.endsWith(".mp4")) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            ImageLoader.loadWithError(imageCover, DisplayUtils.videoSnapshotUrl(data
                    .coverImageUrl), DisplayUtils.dp2px(5, context));
        } else {
            // INVISIBLE rather than GONE keeps the cover's space in the ConstraintLayout while the
            // placeholder shows.
            imageCover.setVisibility(View.INVISIBLE);
            placeholderIcon.setVisibility(View.VISIBLE);
        }
        recordTypeTextView.setText("记录类型：" + data.getRecordValue());
        mPersonNameTV.setText("人员姓名：" + data.personName);
        // happendTime arrives as text in DateUtil.dateTimeFormat and is rewritten in
        // chineseDateFormat.
        mTimeTV.setText("发生时间：" + DateUtil.convertDateFormat(data.happendTime, DateUtil
                .dateTimeFormat, DateUtil.chineseDateFormat));

        // Passes the bound item along with the position, so the listener needn't look it up in the
        // list.
        container.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemDataClick(v, position, data);
            }
        });
    }
}
