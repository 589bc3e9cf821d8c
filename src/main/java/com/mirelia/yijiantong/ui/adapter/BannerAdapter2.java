/*
 * Binds each banner model to one fixed layout: title and mark text, a circular image, and a click
 * on the container that passes the bound position to the supplied listener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.BannerModel;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * banner适配器
 */
public class BannerAdapter2 extends HeaderFooterAdapter<BannerModel> {
    private OnItemClickListener mListener;

    public BannerAdapter2(Context context, List<BannerModel> mDatas, OnItemClickListener listener) {
        super(context, mDatas);
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, BannerModel data) {
        return R.layout.item_banner2;
    }

    @Override
    protected void convert(ViewHolder holder, BannerModel data, int position) {
        RelativeLayout parentContainer = holder.getView(R.id.container);
        ImageView icon = holder.getView(R.id.image_view);
        TextView titleView = holder.getView(R.id.title_view);
        TextView descView = holder.getView(R.id.desc_view);
        // A null or empty title or mark becomes empty text, so a recycled row never keeps the
        // previous banner's text.
        titleView.setText(TextUtils.isEmpty(data.title) ? "" : data.title);
        descView.setText(TextUtils.isEmpty(data.mark) ? "" : data.mark);

        // Concatenating with "" passes the string "null" to the loader when imgUrl is null, rather
        // than a null reference.
        ImageLoader.loadCircle(icon,"" + data.imgUrl);
        parentContainer.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // The position is the one captured when this row was bound.
                mListener.onItemClick(v,position);
            }
        });
    }
}
