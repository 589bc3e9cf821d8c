/*
 * Shows picked album files as square tiles in a grid. A null entry in the list is drawn as an add
 * tile with no delete or play overlay. Other entries show a circular thumbnail and a delete icon,
 * plus a play overlay when their media type is 2. A tap on the thumbnail or on the delete icon
 * goes to the listener with the row position, so the caller uses the clicked view to tell the two
 * apart. The tile width is worked out once in the constructor and applied to each new holder.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yanzhenjie.album.AlbumFile;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class AddResourceAdapter extends BaseAdapter {
    private Context context;
    private List<AlbumFile> items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private int itemWidth;

    public AddResourceAdapter(Context context, List<AlbumFile> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        inflater = LayoutInflater.from(context);

        // Three columns share the screen width minus 60dp, with integer division. For example, a
        // 1080px screen where dp2px(60) is 180 gives (1080 - 180) / 3 = 300px per tile.
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(60, context)) / 3;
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
        // Only new views get a Holder, and so only they get the square sizing; recycled views
        // bring back the holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_resource, viewGroup, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AlbumFile item = items.get(position);

        // A null entry is the add tile. Both overlays are hidden here because a recycled view may
        // still show them from a file row.
        if (item == null) {

            holder.mIvRes.setImageResource(R.mipmap.icon_add_resource);
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvPlayer.setVisibility(View.GONE);

        } else {

            holder.mIvDelete.setVisibility(View.VISIBLE);

            // Each branch sets the play overlay's visibility explicitly, so a recycled view never
            // keeps the overlay from its previous item.
            if (item.getMediaType() == 2) {
                holder.mIvPlayer.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPlayer.setVisibility(View.GONE);
            }

            ImageLoader.loadCircle(holder.mIvRes, item.getPath());
        }

        // Listeners are set again on every call, so a recycled view reports its current position
        // and not the one it was created for.
        bindClickListener(holder.mIvRes, position);
        bindClickListener(holder.mIvDelete, position);

        return convertView;
    }

    private void bindClickListener(ImageView view, int position) {

        view.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Passes the clicked view along with the position, which is how the caller tells a
                // thumbnail tap from a delete tap.
                listener.onItemClick(v, position);
            }
        });
    }

    class Holder {
        ImageView mIvRes;
        FrameLayout mIvPlayer;
        ImageView mIvDelete;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            // ButterKnife.bind must run first so mIvRes is set. The thumbnail is then forced to a
            // square of itemWidth on both sides.
            ViewGroup.LayoutParams param = mIvRes.getLayoutParams();
            param.width = itemWidth;
            param.height = itemWidth;
            mIvRes.setLayoutParams(param);
        }
    }
}
