/*
 * Binds inspection records into one layout. Each row shows a cover image or placeholder, the check
 * number, the problem level, the first person in charge, and a reply status coloured through HTML.
 * The row container forwards clicks, with the bound position, to the listener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.InspectItemBean;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class InspectItemAdapter extends HeaderFooterAdapter<InspectItemBean> {
    private Context mContext;
    private OnItemClickListener mListener;

    public InspectItemAdapter(Context context, List<InspectItemBean> mDatas, OnItemClickListener listener) {
        super(context, mDatas);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, InspectItemBean data) {
        return R.layout.item_inspect_send_record;
    }

    @Override
    protected void convert(ViewHolder holder, InspectItemBean data, int position) {
        LinearLayout content = holder.getView(R.id.ll_item);
        TextView tv_main_text = holder.getView(R.id.tv_record_title);
        ImageView iv_icon = holder.getView(R.id.iv_cover);
        ImageView iv_play_icon = holder.getView(R.id.iv_play_icon);
        ImageView iv_placeholder = holder.getView(R.id.iv_placeholder);
        TextView tv_receive_status = holder.getView(R.id.tv_receive_status);
        TextView tv_sender = holder.getView(R.id.tv_sender);
        TextView tv_issuer = holder.getView(R.id.tv_issuer);
        View divider = holder.getView(R.id.divider);
        // The divider is shown only when the position equals getItemCount() - 1, and hidden on
        // every other row.
        if (position == getItemCount() - 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        if (data.coverImageUrl != null) {
            iv_icon.setVisibility(View.VISIBLE);
            iv_placeholder.setVisibility(View.GONE);
            //处理视频
            if (data.coverImageUrl.endsWith(".mp4")) {
                iv_play_icon.setVisibility(View.VISIBLE);
            } else {
                iv_play_icon.setVisibility(View.GONE);
            }
            //显示图片
            ImageLoader.loadWithError(iv_icon, DisplayUtils.videoSnapshotUrl(data.coverImageUrl), DisplayUtils.dp2px(5, mContext));
        } else {
            // With no cover, the image view is hidden and the placeholder is shown instead. The
            // play badge's visibility is not changed on this path.
            iv_icon.setVisibility(View.GONE);
            iv_placeholder.setVisibility(View.VISIBLE);
        }

        tv_main_text.setText(data.checkNumber);
        tv_issuer.setText("问题等级：" + data.getLevelStr());
        // With no chargers the recipient text is cleared, so a recycled holder does not keep the
        // previous row's value.
        if (data.chargerMemberModelList != null && data.chargerMemberModelList.size() > 0) {
            // A first charger with employeeName A and memberName B gives "收 件 人：A（B）等". The
            // trailing 等 is added even when there is only one charger.
            tv_sender.setText("收 件 人：" + data.chargerMemberModelList.get(0).employeeName + "（" + data.chargerMemberModelList.get(0).memberName + "）等");

        } else {
            tv_sender.setText("");
        }
        // The string from getReceiveStatusColor is placed inside a font tag, so it must be a
        // colour value Html.fromHtml can parse, such as #RRGGBB.
        tv_receive_status.setText(Html.fromHtml("回复状态：" + "<font color='" + data.getReceiveStatusColor() + "'>" + data.getReceiveStatusStr() + "</font>"));

        content.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
    }
}
