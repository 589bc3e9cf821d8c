/*
 * Draws a horizontal bar chart as RecyclerView rows, each with a right-aligned name and a
 * MultistageProgress bar fed from NewChartBean.pieCount.list. progressWidth and showTotal are
 * shared by every row. Their setters store the new value and call notifyDataSetChanged, so all
 * visible rows rebind with it. Clicking a row or its name reports the row position to the
 * listener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.NewChartBean;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MultistageProgress;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeHorChartAdapter extends RecyclerView.Adapter<SafeHorChartAdapter.ViewHolder> {
    private Context context;
    private List<NewChartBean> items;
    private int progressWidth;
    private OnItemClickListener listener;
    /**
     * Passed to every bar's setData; it stays false until setShowTotal is called.
     */
    private boolean showTotal = false;

    public SafeHorChartAdapter(Context context, int progressWidth, List<NewChartBean> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.progressWidth = progressWidth;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NewChartBean bean = items.get(position);
        // Gravity is set on each bind, so it holds whatever the layout declares.
        holder.mTvName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.mTvName.setText(bean.name);
        // With no pie data the bar is hidden, so a recycled row does not show its previous bar.
        if (bean.pieCount != null && bean.pieCount.list != null) {
            holder.mProgress.setVisibility(View.VISIBLE);
            holder.mProgress.setData(bean.pieCount.list, showTotal);
            // The unit width comes from the screen. If getScreenWidth returns 1080 and dp2px(110)
            // returns 330, zeroWidth is 750, and it is passed with progressWidth to
            // updateUnitWidth.
            int zeroWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(110, context);
            holder.mProgress.updateUnitWidth(zeroWidth, progressWidth);
        } else {
            // INVISIBLE keeps the bar's space in the row.
            holder.mProgress.setVisibility(View.INVISIBLE);
        }
        holder.mLlItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // The name has its own listener with the same position, so a click on it reports like a
        // row click.
        holder.mTvName.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hor_chart, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Rebinds all rows so that each bar recomputes its unit width.
     */
    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        notifyDataSetChanged();
    }

    public void setShowTotal(boolean showTotal) {
        this.showTotal = showTotal;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLlItem;
        TextView mTvName;
        MultistageProgress mProgress;
        TextView mTvTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
