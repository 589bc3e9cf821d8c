/*
 * Renders a list of InspectItem rows, each with a thumbnail and three labelled text lines, and
 * reuses row views through a Holder stored in the view tag.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.InspectItem;
import com.mirelia.yijiantong.util.image.ImageLoader;

import java.util.List;

public class InspectContentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<InspectItem> items;

    public InspectContentAdapter(Context context, List<InspectItem> items) {
        this.context = context;
        this.items = items;
        // In the shown code the context is used only to build this inflater.
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Lookups happen only for newly inflated rows; recycled rows reuse the Holder from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspect_content, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        InspectItem item = items.get(position);
        // mediaList must be non-null. When it has an entry, the first item's path is loaded as a
        // circular image; otherwise the default mipmap is set, so a recycled row drops its old
        // picture.
        if (item.mediaList.size() > 0) {
            ImageLoader.loadCircle(holder.iv_res, item.mediaList.get(0).getPath());
        } else {
            holder.iv_res.setImageResource(R.mipmap.icon_inspect_default);
        }
        // Each line is a fixed label prefix followed by the item's field, set on every call so
        // that recycled rows are overwritten.
        holder.tv_big.setText("检 查 大 类：" + item.checkItem);
        holder.tv_small.setText("检 查 小 类：" + item.checkClass);
        holder.tv_duty_person.setText("整改责任人：" + item.memberName);

        return convertView;
    }

    class Holder {
        ImageView iv_res;
        TextView tv_big;
        TextView tv_small;
        TextView tv_duty_person;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
