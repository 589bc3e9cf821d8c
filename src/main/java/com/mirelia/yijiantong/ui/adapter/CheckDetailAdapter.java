/*
 * Lists duty records in a RecyclerView, with an optional header on top and a countdown on each
 * row. Every header view is stacked inside a single vertical LinearLayout, shown as view type 1 at
 * position 0. Other positions index duties directly, so index 0 of duties lines up with the header
 * slot. Rows are bound in onBindViewHolder and bound again when attached to the window. Live
 * countdowns are stopped on recycle and are also kept in countDownViews, so stopAllCountDowns can
 * halt every one of them.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.DutyModel;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

import java.util.List;

public class CheckDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DutyModel> duties;
    private OnItemClickListener listener;
    /**
     * Keyed by the countdown view's hashCode, so binding the same view again replaces its entry
     * and does not add a second one.
     */
    private SparseArray<NormalTextCountDownView> countDownViews;
    private Context context;
    /**
     * Keeps the first header container. Later calls reuse it rather than creating a new
     * LinearLayout when headerView is null.
     */
    private LinearLayout cachedHeaderView = null;

    public CheckDetailAdapter(Context context, List<DutyModel> duties, OnItemClickListener listener) {
        this.context = context;
        this.duties = duties;
        this.listener = listener;
        countDownViews = new SparseArray<>();
    }

    // number of items
    @Override
    public int getItemCount() {
        // The caller keeps a null placeholder for the header at index 0 of duties.
        return duties.size();
    }

    /**
     * Null until the first addHeaderView call; getHeaderCount uses that to decide whether position
     * 0 is a header.
     */
    private LinearLayout headerView;

    public void addHeaderView(View v) {
        addHeaderView(v, -1);
    }

    public void addHeaderView(View v, int index) {
        // The container is created on the first call: vertical, full width, wrap-content height,
        // with RecyclerView layout params so it can sit directly in the list.
        if (headerView == null) {
            if (cachedHeaderView == null) {
                headerView = new LinearLayout(v.getContext());
                headerView.setOrientation(LinearLayout.VERTICAL);
                headerView.setLayoutParams(new RecyclerView.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cachedHeaderView = headerView;
            } else {
                headerView = cachedHeaderView;
            }
        }
        final int childCount = headerView.getChildCount();
        // An index at or past the child count becomes -1, which appends. For example, with 2
        // children, index 5 puts the view third.
        if (index >= childCount) {
            index = -1;
        }
        headerView.addView(v, index);
        // The whole list is refreshed so the new header row is laid out.
        notifyDataSetChanged();
    }

    // view type: 1 for the header, 0 for items
    @Override
    public int getItemViewType(int position) {
        // getHeaderCount is only ever 0 or 1. So only position 0 can be a header, and only once
        // addHeaderView has run.
        if (position < getHeaderCount()) return 1;
        else return 0;
    }

    /**
     * RecyclerView onCreateViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Every header holder wraps the same headerView container.
            return new ViewHolder(headerView, context);
        } else {
            // Inflated with the parent for its layout params but not attached to it, because
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_check_detail, parent, false);
            // 创建一个ViewHolder
            return new MyViewHolder(view);
        }
    }

    // rebinds the holder at its current position
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof MyViewHolder) {

            // Uses the holder's position with no header offset, as the bind below does.
            int position = holder.getAdapterPosition();
            // Reads the duty at the same index that onBindViewHolder uses, so the row is filled
            // again with identical data.
            DutyModel dutyModel = duties.get(position);

            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.bind(dutyModel, position);
        }
    }

    /**
     * RecyclerView onBindViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {

            // The header's placeholder takes index 0 of duties, so the position needs no offset.
            DutyModel dutyModel = duties.get(position);

            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.bind(dutyModel, position);
        }
    }

    // stops the holder's countdown
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the countdown before the view is reused, so the old duty's timer does not keep
        // writing into a row bound to another duty.
        super.onViewRecycled(holder);
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).mCountView.stop();
        }
    }

    public void stopAllCountDowns() {

        // Returns early when no countdown has been registered yet.
        if (countDownViews == null || countDownViews.size() == 0) {
            return;
        }

        // Walks the SparseArray by index and reads each key with keyAt, which covers every
        // registered view whatever its hashCode.
        for (int i = 0; i < countDownViews.size(); i++) {
            int key = countDownViews.keyAt(i);
            NormalTextCountDownView countDownView = countDownViews.get(key);

            if (countDownView != null) {
                countDownView.stop();
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stores the position of the last bind; the click listener below uses the bind parameter
         * and not this field.
         */
        private int position;

        SCardView mLlItem;
        TextView mTvStatus;
        NormalTextCountDownView mCountView;
        TextView mTvName;

        /**
         * 平常我们会传进去一个View @param itemView
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DutyModel duty, int position) {

            // A null duty, such as the header placeholder, leaves the row untouched.
            if (duty == null) {
                return;
            }

            this.position = position;

            // Shows the employee name with the member name in brackets; for example, "A" and "B"
            // become "A(B)".
            mTvName.setText(String.format("%s(%s)", duty.employeeName, duty.memberName));

            // An expired duty overrides its status: it shows a fixed red not-rectified text, and
            // its countdown is hidden.
            if (duty.isExpired()) {

                mTvStatus.setText("回复状态：未整改");
                mCountView.setVisibility(View.GONE);
                mTvStatus.setTextColor(Color.parseColor("#FF0000"));
            } else {
                mTvStatus.setText(String.format("回复状态：%s", duty.getStatusStr()));
                mTvStatus.setTextColor(Color.parseColor(duty.getStatusColor()));

                // The countdown shows only when the duty asks for it, and it takes the same color
                // as the status text.
                if (!duty.isShowCountDown()) {
                    mCountView.setVisibility(View.GONE);
                } else {
                    mCountView.setVisibility(View.VISIBLE);
                    mCountView.setTextColor(Color.parseColor(duty.getStatusColor()));

                    // A running duty with time left ticks live and is registered for
                    // stopAllCountDowns. A duty that is not running shows a static text from
                    // formatCountDown. Zero or negative time shows all zeros in either case.
                    if (duty.isRun()) {

                        if (duty.countDown > 0) {
                            mCountView.setNormalText(" 期限还剩");
                            mCountView.startCountDown(duty.countDown);
                            countDownViews.put(mCountView.hashCode(), mCountView);
                        } else {
                            mCountView.setText(" 期限还剩时间0天0时0分");
                        }
                    } else {

                        if (duty.countDown > 0) {
                            String text = mCountView.formatCountDown(duty.countDown, false);
                            mCountView.setText(String.format("%s%s", " 期限还剩", text));
                        } else {
                            mCountView.setText(String.format("%s", " 期限还剩0天0时0分"));
                        }
                    }
                }
            }

            // The listener captures this bind's position. Rebinding replaces it, so a recycled
            // card reports its new row.
            mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });

            // When a live countdown finishes, the row switches to the same red not-rectified look
            // as an expired duty.
            mCountView.setOnCountdownEndListener(view -> {
                mTvStatus.setText("回复状态：未整改");
                mCountView.setVisibility(View.GONE);
                mTvStatus.setTextColor(Color.parseColor("#FF0000"));
            });
        }
    }

    public int getHeaderCount() {
        // Counts the header container as one row however many views it holds.
        return headerView == null ? 0 : 1;
    }
}
