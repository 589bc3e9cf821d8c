/*
 * Lists the people responsible for an inspection's rectification, one item_check_detail card per
 * record, showing the employee and member names and a coloured reply status. The constructor keeps
 * the caller's list and click listener. onBindViewHolder reads the list by position and forwards
 * card taps to the listener with the record.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.InspectDetailResponseItem;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

import java.util.List;

public class InspectDetailRectifyAdapter extends RecyclerView.Adapter<InspectDetailRectifyAdapter.MyViewHolder> {
    private List<InspectDetailResponseItem> items;
    private Context context;
    private OnItemDataClickListener listener;

    public InspectDetailRectifyAdapter(Context context, List<InspectDetailResponseItem> items, OnItemDataClickListener onItemDataClickListener) {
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
        // A null record skips binding, leaving the card as it was.
        if (item == null) return;
        // The count-down is hidden on every bind, so this list never shows it.
        holder.mCountView.setVisibility(View.GONE);
        // Builds text such as "employee(member)" from the two names.
        holder.mTvName.setText(item.employeeName+"("+item.memberName+")");
        // Here the font tag wraps the label as well, so the whole line takes the status colour,
        // unlike the detail list.
        String status="<font color='"+item.getReceiveStatusColor()+"'>"+"回复状态："+item.getReceiveStatusStr()+"</font>";
        holder.mTvStatus.setText(Html.fromHtml(status));
        holder.mLlItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // The index is fixed at 0; the listener tells rows apart by the record.
                listener.onItemDataClick(v,0,item);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder never needs viewType and a
        // holder is reused only for the same position.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_detail,parent,false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SCardView mLlItem;
        TextView mTvStatus;
        NormalTextCountDownView mCountView;
        TextView mTvName;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
