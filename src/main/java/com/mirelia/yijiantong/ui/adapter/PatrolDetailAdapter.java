/*
 * Shows patrol detail entries as RecyclerView rows, each with a cover image, a check category, a
 * colored reply status and the person responsible for rectification. onCreateViewHolder inflates
 * item_inspect_detail, and MyViewHolder fills its views through ButterKnife. onBindViewHolder then
 * fills one row from the items list, which is held rather than copied, so changes to it appear
 * once the adapter is notified. A row click hands the bound item to the listener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.PatrolDetailResponseItem;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;

import java.util.List;

public class PatrolDetailAdapter extends RecyclerView.Adapter<PatrolDetailAdapter.MyViewHolder> {
    private List<PatrolDetailResponseItem> items;
    private Context context;
    private OnItemDataClickListener<PatrolDetailResponseItem> listener;

    public PatrolDetailAdapter(Context context, List<PatrolDetailResponseItem> items, OnItemDataClickListener<PatrolDetailResponseItem> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PatrolDetailResponseItem item = items.get(position);
        // A null entry leaves the row as the holder last showed it, or with the layout's defaults.
        if (item == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the top line's space, so row 0 keeps the same layout as
        // rows 1 and up.
        holder.line_top.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        if (TextUtils.isEmpty(item.coverImageUrl)) {
            holder.iv_res.setImageResource(R.mipmap.icon_inspect_default);
        } else {
            ImageLoader.loadCircle(holder.iv_res, item.coverImageUrl);
        }
        // Requires checkClassEntity to be non-null.
        holder.tv_big.setText("检查大类：" + item.checkClassEntity.name);
        // Only the status text sits inside the font tag, so the label keeps the default color and
        // the status takes getReceiveStatusColor.
        String st = "回复状态：<font color='" + item.getReceiveStatusColor() + "'>" + item.getReceiveStatusStr() + "</font>";
        holder.tv_small.setText(Html.fromHtml(st));
        holder.tv_duty_person.setText("整改责任人：" + item.employeeName);
        holder.constraint_layout.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // The position argument is always 0, so the listener identifies the row by item.
                listener.onItemDataClick(v, 0, item);
            }
        });
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_inspect_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraint_layout;
        View line_top;
        ImageView iv_res;
        TextView tv_big;
        TextView tv_small;
        TextView tv_duty_person;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
