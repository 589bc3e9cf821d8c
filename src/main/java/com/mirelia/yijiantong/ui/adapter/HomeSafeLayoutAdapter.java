/*
 * Supplies cells for an AdapterView of menu items, each showing a circular icon and a title, and
 * forwards a cell tap with its position to an OnItemClickListener. The cell height is computed
 * once in the constructor from the screen width and applied when each row view is first inflated.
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

public class HomeSafeLayoutAdapter extends BaseAdapter {

    private Context context;
    private List<MenuItem> menuItems;
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;
    private int itemHeight;

    public HomeSafeLayoutAdapter(Context context, List<MenuItem> menuItems, OnItemClickListener clickListener) {
        this.context = context;
        this.menuItems = menuItems;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
        // Fits three cells across after taking out 3dp; for example, a 1080px-wide screen at
        // density 3 gives (1080 - 9) / 3 = 357px.
        itemHeight = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(3, context)) / 3;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A view is inflated only when there is none to recycle; the Holder is stored in the tag
        // so later calls skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_safe_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MenuItem model = menuItems.get(position);
        // model.meta must be non-null, since it supplies both the icon address and the title.
        ImageLoader.loadCircle(holder.mIvIcon, model.meta.icon);
        holder.mTvTitle.setText(model.meta.title);

        // A new listener is set on every call, so a recycled view reports the position it now
        // shows and not the one it was inflated for.
        holder.mLlItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    class Holder {

        LinearLayout mLlItem;
        ImageView mIvIcon;
        TextView mTvTitle;
        View mLineV;

        /**
         * Binding must come before the size changes because mLlItem and mLineV are null until
         * ButterKnife fills them; the heights are set only here, once per inflated view.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
            ViewGroup.LayoutParams params = mLlItem.getLayoutParams();
            params.height = itemHeight;
            mLlItem.setLayoutParams(params);
            ViewGroup.LayoutParams lineParams = mLineV.getLayoutParams();
            lineParams.height = itemHeight;
            mLineV.setLayoutParams(lineParams);
        }
    }
}
