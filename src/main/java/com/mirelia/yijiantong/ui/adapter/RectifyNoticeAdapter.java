/*
 * Binds rectification notices. Each row shows a titled code, a thumbnail or placeholder, a colored
 * reply status, the issue level and the first receiver. The role and noticeType given at
 * construction pick which status fields and title prefix are used. setRole switches the role and
 * redraws every row, and row taps go to the listener with the position.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.Html;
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

public class RectifyNoticeAdapter extends HeaderFooterAdapter<SafeSendMsgBean> {

    private Context context3;
    private OnItemClickListener listener;
    /**
     * 2 selects the receiver-side status string and color; any other value selects the notice's
     * own status.
     */
    private int role;
    /**
     * 1 gives the title prefix "安全整改通知单"; any other value gives "质量整改通知单".
     */
    private int noticeType;

    public RectifyNoticeAdapter(Context context, int role, List<SafeSendMsgBean> models, int noticeType, OnItemClickListener listener) {
        super(context, models);
        this.context3 = context;
        this.listener = listener;
        this.role = role;
        this.noticeType = noticeType;
    }

    @Override
    protected int getLayoutId(int type, SafeSendMsgBean model) {
        return R.layout.item_safe_rectify_notice;
    }

    @Override
    protected void convert(ViewHolder holder, final SafeSendMsgBean bean, final int position) {
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        ImageView ivImgUrl = (ImageView) holder.getView(R.id.iv_img_url);
        ImageView ivVideoIcon = (ImageView) holder.getView(R.id.iv_video_icon);
        ImageView ivPlaceHolder = (ImageView) holder.getView(R.id.iv_place_holder);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvPerson = (TextView) holder.getView(R.id.tv_person);
        TextView tvLevel = (TextView) holder.getView(R.id.tv_level);
        View dividerView = holder.getView(R.id.item_divider);
        // Only the last data row shows its divider; for example, with 4 items it is position 3.
        if (position == getDataCount() - 1) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Any non-null url, even an empty one, shows the image view, and a url ending in ".mp4"
        // also shows the video icon. The url goes through DisplayUtils.videoSnapshotUrl before
        // loading for pictures and videos alike.
        if (bean.realmGet$imageUrl() != null) {
            ivImgUrl.setVisibility(View.VISIBLE);
            ivPlaceHolder.setVisibility(View.GONE);
            if (bean.realmGet$imageUrl().endsWith(".mp4")) {
                ivVideoIcon.setVisibility(View.VISIBLE);
            } else {
                ivVideoIcon.setVisibility(View.GONE);
            }
            ImageLoader.loadWithError(ivImgUrl, DisplayUtils.videoSnapshotUrl(bean.realmGet$imageUrl()), DisplayUtils.dp2px(5, context3));
        } else {
            ivImgUrl.setVisibility(View.GONE);
            ivPlaceHolder.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(noticeType == 1 ? "安全整改通知单" + bean.realmGet$code() : "质量整改通知单" + bean.realmGet$code());
        // The status is HTML so a font tag can color only the value. Role 2 uses the receive
        // status string and color, and other roles use the overall status string and color.
        tvStatus.setText(Html.fromHtml(role == 2 ? "回复状态：<font color='" + bean.getReceiveStatusColor() + "'>" + bean.getReceiveStatusStr() + "</font>" :
                "回复状态：<font color='" + bean.getStatusColor() + "'>" + bean.getStatusStr() + "</font>"));
        tvLevel.setText(String.format("问题等级：%s", bean.getLevelStr()));
        // Only the first receiver is named; when there are more, a trailing "等" is added. With no
        // receivers or a null first one, tvPerson is left empty.
        tvPerson.setText("");
        if (bean.realmGet$receivers() != null && !bean.realmGet$receivers().isEmpty()) {
            ReceiveModel receiveModel = bean.realmGet$receivers().get(0);
            if (receiveModel != null) {
                // For example, two receivers where the first is named A with job B give "收  件
                // 人：A(B)等". A null name or job prints as "null" through String.format.
                tvPerson.setText(bean.realmGet$receivers().size() > 1 ? String.format("收  件  人：%s(%s)等", receiveModel.realmGet$name(), receiveModel.realmGet$jobName())
                        : String.format("收  件  人：%s(%s)", receiveModel.realmGet$name(), receiveModel.realmGet$jobName()));
            }
        }

        llItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    /**
     * Rebinds every row, since the role changes each row's status text.
     */
    public void setRole(int role) {
        this.role = role;
        notifyDataSetChanged();
    }
}
