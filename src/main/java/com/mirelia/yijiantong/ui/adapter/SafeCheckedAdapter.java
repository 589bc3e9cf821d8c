/*
 * Lists SafeCheckedEntity records. Each row shows a creation time, the entity's text or a fallback
 * phrase, and a thumbnail of the first media item or a placeholder. Taps on the row are forwarded
 * to the listener with the position.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.dbentity.ResourceEntity;
import com.mirelia.yijiantong.dbentity.SafeCheckedEntity;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeCheckedAdapter extends HeaderFooterAdapter<SafeCheckedEntity> {

    private Context context5;
    private OnItemClickListener listener;

    public SafeCheckedAdapter(Context context, List<SafeCheckedEntity> models, OnItemClickListener listener) {
        super(context, models);
        this.context5 = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int type, SafeCheckedEntity model) {
        return R.layout.item_safe_unsend;
    }

    @Override
    protected void convert(ViewHolder holder, SafeCheckedEntity entity, final int position) {
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        ImageView ivPlaceHolder = (ImageView) holder.getView(R.id.iv_place_holder);
        ImageView ivImgUrl = (ImageView) holder.getView(R.id.iv_img_url);
        ImageView ivVideoIcon = (ImageView) holder.getView(R.id.iv_video_icon);

        // The entity id is formatted as a millisecond timestamp with DateUtil.minuteFormat, so the
        // id doubles as the creation time.
        tvTime.setText(String.format("创建时间：%s", DateUtil.formatMillisWithPattern(entity.getId(), DateUtil.minuteFormat)));
        // Null or empty content shows "暂无文字描述" instead.
        tvContent.setText(TextUtils.isEmpty(entity.getContent()) ? "暂无文字描述" : entity.getContent());

        // Only the first media entry is shown, so a list with several still gives one thumbnail.
        if (entity.getMediaList().size() > 0) {
            ivPlaceHolder.setVisibility(View.GONE);
            ivImgUrl.setVisibility(View.VISIBLE);
            ResourceEntity resourceEntity = entity.getMediaList().get(0);
            if (resourceEntity != null) {
                // Concatenation turns a null path into the text "null", so endsWith cannot throw
                // and the loader receives that text as its url.
                String resourceUrl = "" + resourceEntity.getPath();
                if (resourceUrl.endsWith(".mp4")) {
                    ivVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    ivVideoIcon.setVisibility(View.GONE);
                }
                ImageLoader.loadWithError(ivImgUrl, resourceUrl, DisplayUtils.dp2px(5, context5));
            }
        } else {
            // All three views are reset because rows are reused and a previous item's image or
            // video icon would otherwise stay visible.
            ivPlaceHolder.setVisibility(View.VISIBLE);
            ivImgUrl.setVisibility(View.GONE);
            ivVideoIcon.setVisibility(View.GONE);
        }

        llItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
