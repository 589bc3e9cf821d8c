/*
 * Binds each inspection item to a row of the item_point2 layout: a cover thumbnail or a default
 * image, a video badge for .mp4 covers, the check number, the problem level, the first recipient
 * and a coloured reply status. convert runs for every bound row and sets these views from the item
 * each time. Row clicks go back to the listener given to the constructor, along with the row's
 * position.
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
import com.mirelia.yijiantong.bean.MemberModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class InspectItemAdapter2 extends HeaderFooterAdapter<InspectItemBean> {
    /**
     * Receives row clicks. It is called without a null check, so the constructor needs a non-null
     * listener.
     */
    private OnItemClickListener itemClickListener2;

    /**
     * Used to turn the 5 dp corner value into pixels when cover images load.
     */
    private Context context11;

    public InspectItemAdapter2(Context context, List<InspectItemBean> items, OnItemClickListener itemClickListener) {
        super(context, items);
        this.context11 = context;
        this.itemClickListener2 = itemClickListener;
    }

    @Override
    protected int getLayoutId(int position, InspectItemBean pointBean) {
        return R.layout.item_point2;
    }

    @Override
    protected void convert(final ViewHolder holder, InspectItemBean item, final int position) {
        LinearLayout mLlContent = holder.getView(R.id.llContent);
        TextView mTvName = holder.getView(R.id.tvName);
        ImageView mImg = holder.getView(R.id.img);
        ImageView mImgVideo = holder.getView(R.id.imgVideo);
        ImageView mImgDefault = holder.getView(R.id.img_default);
        TextView mTvLevel = holder.getView(R.id.tvLevel);
        TextView mTvCharger = holder.getView(R.id.tv_charge);
        TextView mTvStatus = holder.getView(R.id.tvStatus);
        View mViewDivider = holder.getView(R.id.viewDivider);

        // the divider is only shown under the last item
        if (position == getItemCount() - 1) {
            mViewDivider.setVisibility(View.VISIBLE);
        } else {
            mViewDivider.setVisibility(View.GONE);
        }

        // A non-null cover URL shows the loaded image and hides the default one. A null URL shows
        // the default image instead.
        if (item.coverImageUrl != null) {
            mImg.setVisibility(View.VISIBLE);
            mImgDefault.setVisibility(View.GONE);
            // Only the suffix decides the badge: "clip.mp4" shows it and "photo.jpg" hides it. The
            // check is case-sensitive, so ".MP4" also hides it.
            if (item.coverImageUrl.endsWith(".mp4")) {
                mImgVideo.setVisibility(View.VISIBLE);
            } else {
                mImgVideo.setVisibility(View.GONE);
            }

            // The URL goes through DisplayUtils.videoSnapshotUrl before loading, for images and
            // videos alike. The corner value is 5 dp in pixels for this context.
            ImageLoader.loadWithError(mImg, DisplayUtils.videoSnapshotUrl(item.coverImageUrl),
                    DisplayUtils.dp2px(5, context11));

        } else {
            mImg.setVisibility(View.GONE);
            mImgDefault.setVisibility(View.VISIBLE);
        }

        mTvName.setText(item.checkNumber);
        mTvLevel.setText("问题等级：" + item.getLevelStrPatrol());

        List<MemberModel> chargerMemberModelList = item.chargerMemberModelList;
        // With no charger members the recipient text is cleared, so a recycled row does not keep
        // the previous item's text.
        if (chargerMemberModelList != null && chargerMemberModelList.size() > 0) {
            // Only the first member is named, followed by 等; e.g. employeeName A and memberName B
            // give "收 件 人：A（B）等".
            mTvCharger.setText("收 件 人：" + item.chargerMemberModelList.get(0).employeeName
                    + "（" + item.chargerMemberModelList.get(0).memberName + "）" + "等");
        } else {
            mTvCharger.setText("");
        }
        String receiveColor = item.getReceiveStatusColor();
        // The bean's colour string is placed inside a font tag and parsed by Html.fromHtml. Only
        // the status text is coloured, and the label keeps the default colour.
        mTvStatus.setText(Html.fromHtml("回复状态：" + "<font color='" + receiveColor + "'>"
                + item.getReceiveStatusStr() + "</font>"));

        mLlContent.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reports the position that was captured when this row was bound.
                itemClickListener2.onItemClick(v, position);
            }
        });

    }
}
