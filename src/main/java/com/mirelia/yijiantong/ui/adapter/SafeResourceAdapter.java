/*
 * Shows ResourceModel entries as square tiles of side itemSize; a null entry shows the add icon.
 * getView reuses rows through a Holder kept in the view tag, then sets the image and the player
 * overlay from the model. Both the image and the delete icon report clicks to the listener with
 * the row position. itemSize is fixed at construction.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeResourceAdapter extends BaseAdapter {
    private List<ResourceModel> items;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;
    private int itemSize;

    public SafeResourceAdapter(Context context, int itemSize, List<ResourceModel> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.itemSize = itemSize;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_add_resource, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // The delete icon is hidden on every call.
        holder.mIvDelete.setVisibility(View.GONE);
        ResourceModel model = items.get(position);
        // A null entry shows icon_add_resource with no overlay.
        if (model == null) {
            holder.mIvRes.setImageResource(R.mipmap.icon_add_resource);
            holder.mIvPlayer.setVisibility(View.GONE);
        } else {
            // resourceType 3 shows the mIvPlayer overlay over the image; every other type hides
            // it.
            if (model.resourceType == 3) {
                holder.mIvPlayer.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPlayer.setVisibility(View.GONE);
            }
            ImageLoader.loadCircle(holder.mIvRes, model.resourceUrl);
        }
        // Rebound on every call because a recycled tile may now stand for another position.
        bindItemClick(holder.mIvRes, position);
        bindItemClick(holder.mIvDelete, position);
        return view;
    }

    /**
     * position is captured by the handler, so each view reports the position from its last bind.
     */
    private void bindItemClick(final ImageView view, final int position) {
        view.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }


    class Holder {
        ImageView mIvRes;
        FrameLayout mIvPlayer;
        ImageView mIvDelete;

        /**
         * Sizing is done once per inflated row: with itemSize 200 the image is 200 by 200 pixels,
         * and recycled rows keep that size.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
            ViewGroup.LayoutParams params = mIvRes.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            mIvRes.setLayoutParams(params);
        }
    }
}
