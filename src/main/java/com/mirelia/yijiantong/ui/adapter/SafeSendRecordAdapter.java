/*
 * Binds technical-briefing send records into one layout, reading each SafeSendMsgBean and its
 * receivers through their realmGet$ accessors. The recordType passed to the constructor chooses
 * the title prefix for every row. Each row shows the cover or a placeholder, the issuer, the first
 * receiver, and counts of receivers who have and have not received the record. Clicks on the
 * container are forwarded with the bound position.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.SafeSendMsgBean;
import com.mirelia.yijiantong.dbentity.ReceiveModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeSendRecordAdapter extends HeaderFooterAdapter<SafeSendMsgBean> {
    private Context mContext;
    /**
     * A value of 1 selects the safety title. Any other value selects the quality title.
     */
    private int mRecordType;
    private OnItemClickListener mListener;

    public SafeSendRecordAdapter(Context context, List<SafeSendMsgBean> mDatas, int recordType, OnItemClickListener listener) {
        super(context, mDatas);
        mContext = context;
        mListener = listener;
        mRecordType = recordType;
    }

    @Override
    protected int getLayoutId(int viewType, SafeSendMsgBean data) {
        return R.layout.item_safe_send_record;
    }

    @Override
    protected void convert(ViewHolder holder, SafeSendMsgBean data, int position) {
        LinearLayout content = holder.getView(R.id.ll_item);
        TextView tv_main_text = holder.getView(R.id.tv_record_title);
        ImageView iv_icon = holder.getView(R.id.iv_cover);
        ImageView iv_play_icon = holder.getView(R.id.iv_play_icon);
        ImageView iv_placeholder = holder.getView(R.id.iv_placeholder);
        TextView tv_receive_status = holder.getView(R.id.tv_receive_status);
        TextView tv_sender = holder.getView(R.id.tv_sender);
        TextView tv_issuer = holder.getView(R.id.tv_issuer);
        View divider = holder.getView(R.id.divider);
        // The divider is shown only at position getItemCount() - 1.
        if(position == getItemCount()-1){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }
        // As with the cover in other rows, a URL ending in .mp4 gets the play badge. Every URL
        // goes through DisplayUtils.videoSnapshotUrl before loading.
        if (data.realmGet$imageUrl() != null) {
            iv_icon.setVisibility(View.VISIBLE);
            iv_placeholder.setVisibility(View.GONE);
            //处理视频
            if (data.realmGet$imageUrl().endsWith(".mp4")) {
                iv_play_icon.setVisibility(View.VISIBLE);
            } else {
                iv_play_icon.setVisibility(View.GONE);
            }
            //显示图片
            ImageLoader.loadWithError(iv_icon, DisplayUtils.videoSnapshotUrl(data.realmGet$imageUrl()), DisplayUtils.dp2px(5, mContext));
        } else {
            iv_icon.setVisibility(View.GONE);
            iv_placeholder.setVisibility(View.VISIBLE);
        }

        // For example, recordType 1 with code "A01" gives "安全技术交底记录A01".
        tv_main_text.setText((mRecordType == 1 ? "安全技术交底记录" : "质量技术交底记录") + data.realmGet$code() );
        // A null issuer leaves just the 发： prefix. Otherwise the text reads 发：memberName(jobName).
        tv_issuer.setText(data.realmGet$issuer() != null ? String.format("发：%s(%s)", data.realmGet$issuer().realmGet$memberName(), data.realmGet$issuer().realmGet$jobName()) : "发：");
        // When receivers is null, the sender and status texts are reset so a recycled holder does
        // not keep what it showed before.
        if (data.realmGet$receivers() != null) {
            // Each receiver lands in exactly one of the two counts according to isReceived.
            int hasReceiveCount = 0, notReceiveCount = 0;
            for (ReceiveModel receiveModel : data.realmGet$receivers()) {
                if (receiveModel.isReceived()) {
                    hasReceiveCount++;
                } else {
                    notReceiveCount++;
                }
            }
            String senderText = "";
            // Only the first receiver is named. With two or more receivers the text becomes
            // 收：name(job)等, and with exactly one it is 收：name(job).
            if (data.realmGet$receivers().size() > 0) {
                ReceiveModel sender = data.realmGet$receivers().get(0);
                // A null first receiver leaves the text as just 收：.
                if (sender != null) {
                    if (data.realmGet$receivers().size() > 1) {
                        senderText = String.format("%s(%s)%s等", sender.realmGet$memberName(), sender.realmGet$jobName(),"");
                    } else {
                        senderText = String.format("%s(%s)", sender.realmGet$memberName(), sender.realmGet$jobName());
                    }
                }
            }
            tv_sender.setText(String.format("收：%s", senderText));
            // For example, three receivers with one received gives "1人已接收、2人未接收".
            tv_receive_status.setText(String.format("%d人已接收、%d人未接收", hasReceiveCount, notReceiveCount));
        } else {
            tv_sender.setText("收：");
            tv_receive_status.setText(String.format("%d人已接收、%d人未接收", 0, 0));
        }
        content.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
    }
}
