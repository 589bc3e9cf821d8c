/*
 * Shows MenuItem entries as fixed-height tiles, each with an icon loaded from meta.icon and the
 * meta.title text. getView reuses rows through a Holder stored in the view tag and redraws them
 * from items. A tile click reports its position to the listener. The inflater is created once in
 * the constructor and reused for every row.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.MenuItem;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeMainLayoutAdapter extends BaseAdapter {
    private List<MenuItem> items;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;

    public SafeMainLayoutAdapter(Context context, List<MenuItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_safe_main_layout, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Requires item.meta to be non-null for the icon and the title.
        MenuItem item = items.get(position);
        ImageLoader.loadCircle(holder.mIvIcon, item.meta.icon);
        holder.mTvTitle.setText(item.meta.title);
        // Set on every call because a recycled tile may now show another position.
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
        ImageView mIvIcon;
        TextView mTvTitle;

        /**
         * The height is forced once, when a row is inflated: every tile is dp2px(120) tall
         * whatever the layout says, and recycled rows keep that height. Holder is an inner class,
         * so it can read the adapter's context.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
            ViewGroup.LayoutParams params = mLlItem.getLayoutParams();
            params.height = DisplayUtils.dp2px(120, context);
            mLlItem.setLayoutParams(params);
        }
    }
}
