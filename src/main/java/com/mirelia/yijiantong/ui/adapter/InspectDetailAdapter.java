/*
 * Shows a list of inspection detail records in a RecyclerView, one item_inspect_detail row per
 * record. The constructor keeps the caller's list and click listener, and getItemCount and
 * onBindViewHolder read that list directly by position. Each bind fills the cover image, the check
 * category, a coloured reply status and the person responsible. Taps on a row go to the listener
 * together with the record.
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
import com.mirelia.yijiantong.bean.InspectDetailResponseItem;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;

import java.util.List;

public class InspectDetailAdapter extends RecyclerView.Adapter<InspectDetailAdapter.MyViewHolder> {
    private List<InspectDetailResponseItem> items;
    private Context context;
    private OnItemDataClickListener listener;

    /**
     * Keeps the list reference, not a copy, so the caller's later changes appear only after it
     * notifies the adapter.
     */
    public InspectDetailAdapter(Context context, List<InspectDetailResponseItem> items, OnItemDataClickListener onItemDataClickListener) {
        this.context = context;
        this.items = items;
        this.listener=onItemDataClickListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final InspectDetailResponseItem item = items.get(position);
        // A null record returns before any view is touched, so the row keeps what it showed
        // before.
        if (item == null) return;
        // INVISIBLE hides the top connector on the first row but keeps its space, so every row has
        // the same height.
        holder.line_top.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);

        // A null or empty cover URL falls back to the default inspection icon; any other URL loads
        // cropped to a circle.
        if (TextUtils.isEmpty(item.coverImageUrl)){
            holder.iv_res.setImageResource(R.mipmap.icon_inspect_default);
        }else {
            ImageLoader.loadCircle(holder.iv_res,item.coverImageUrl);
        }
        holder.tv_big.setText("检查大类："+item.checkClassEntity.name);
        // Only the status value sits inside the font tag, so the label keeps the default colour;
        // for example, with a colour of #ff0000 only the status word renders red.
        String status="回复状态："+"<font color='"+item.getReceiveStatusColor()+"'>"+item.getReceiveStatusStr()+"</font>";
        holder.tv_small.setText(Html.fromHtml(status));
        holder.tv_duty_person.setText("整改责任人："+item.employeeName);
        holder.constraint_layout.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // The index passed is always 0, not the position, so the listener must identify
                // the row from the record.
                listener.onItemDataClick(v,0,item);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder is reused
        // only for the same position.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inspect_detail,parent,false));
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
