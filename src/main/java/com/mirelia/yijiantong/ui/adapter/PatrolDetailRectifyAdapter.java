/*
 * Lists rectification entries for a patrol as RecyclerView rows, each showing the responsible
 * employee with their member name and a colored reply status. Rows are inflated from
 * item_check_detail, bound by ButterKnife in MyViewHolder, and filled in onBindViewHolder from the
 * held items list. A card click passes the item to the listener.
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
import com.mirelia.yijiantong.bean.PatrolDetailResponseItem;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

import java.util.List;

public class PatrolDetailRectifyAdapter extends RecyclerView.Adapter<PatrolDetailRectifyAdapter.MyViewHolder> {
    private List<PatrolDetailResponseItem> items;
    private Context context;
    private OnItemDataClickListener listener;

    public PatrolDetailRectifyAdapter(Context context, List<PatrolDetailResponseItem> items, OnItemDataClickListener listener) {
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
        if (item == null) {
            return;
        }
        // The countdown view is hidden on every bind, so no row shows it.
        holder.mCountView.setVisibility(View.GONE);
        // Renders as employeeName(memberName); a null name is concatenated as the text null.
        holder.mTvName.setText(item.employeeName + "(" + item.memberName + ")");
        // Unlike the patrol detail rows, the label sits inside the font tag, so the whole line
        // takes getReceiveStatusColor.
        String st = "<font color='" + item.getReceiveStatusColor() + "'>回复状态：" + item.getReceiveStatusStr() + "</font>";
        holder.mTvStatus.setText(Html.fromHtml(st));
        holder.mLlItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Position is always passed as 0, so the item identifies the row.
                listener.onItemDataClick(v, 0, item);
            }
        });
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_check_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SCardView mLlItem;
        TextView mTvName;
        TextView mTvStatus;
        NormalTextCountDownView mCountView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
