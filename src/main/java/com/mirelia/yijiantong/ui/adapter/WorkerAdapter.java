/*
 * Binds authenticated worker rows showing name and work type, phone, and a masked ID number. Taps
 * and long presses go to separate listeners, each given the view, the position and the Worker
 * itself.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.Worker;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;

import java.util.List;

public class WorkerAdapter extends HeaderFooterAdapter<Worker> {

    private OnItemDataClickListener clickListener;
    private OnItemDataClickListener longClickListener;

    public WorkerAdapter(Context context, List<Worker> models,
                         OnItemDataClickListener listener, OnItemDataClickListener longClickListener) {
        super(context, models);
        this.clickListener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    protected int getLayoutId(int type, Worker model) {
        return R.layout.item_authenticated_worker;
    }

    @Override
    protected void convert(ViewHolder holder, final Worker worker, final int position) {
        ConstraintLayout clItem = (ConstraintLayout) holder.getView(R.id.cl_item);
        TextView tvName = (TextView) holder.getView(R.id.tv_worker_name);
        TextView tvPhone = (TextView) holder.getView(R.id.tv_phone);
        TextView tvIDCard = (TextView) holder.getView(R.id.tv_id_card);

        // For example, name "A" with work type "B" reads "A/B"; a null part appears as "null"
        // through string concatenation.
        tvName.setText(worker.getPersonName() + "/" + worker.getWorkType());
        // Set on every bind so a reused row never shows an earlier worker's phone.
        tvPhone.setText(worker.getPhone());
        String idCard = worker.getIdentity();
        if (!TextUtils.isEmpty(idCard)) {
            // Masks the ID number to its first six and last characters with eleven stars, e.g. 18
            // characters become 6 + 11 + 1. Text shorter than six throws. An empty id clears the
            // text on a reused row.
            idCard = idCard.substring(0, 6) + "***********" + idCard.substring(idCard.length() - 1, idCard.length());
            tvIDCard.setText(idCard);
        } else {
            tvIDCard.setText("");
        }

        clItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                clickListener.onItemDataClick(v, position, worker);
            }
        });
        // Returning true marks the long press as handled, so Android does not also deliver a
        // normal click for the same touch.
        clItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemDataClick(v, position, worker);
                return true;
            }
        });
    }
}
