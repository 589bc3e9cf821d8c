/*
 * Shows patrol points as a single-choice radio list. Each row shows the site, the building with
 * its floor, and a checked icon when its id equals selectedId. A row click toggles selectedId and
 * selectedSite together and then rebinds the whole list. Callers read the choice through
 * getSelectedId and getSelectedSite.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.PatrolPointItem;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;

import java.util.List;

public class PatrolPointAdapter extends HeaderFooterAdapter<PatrolPointItem> {
    /**
     * Zero stands for no selection, which is set when the checked row is clicked again.
     */
    private int selectedId;
    /**
     * Null until the first click. After that it holds the chosen site, or an empty string after a
     * deselect.
     */
    private String selectedSite;

    public PatrolPointAdapter(Context context, List<PatrolPointItem> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int position, PatrolPointItem item) {
        return R.layout.item_patrol_point;
    }

    @Override
    protected void convert(ViewHolder holder, final PatrolPointItem item, final int position) {
        ConstraintLayout llPoint = holder.getView(R.id.llPoint);
        TextView tvSite = holder.getView(R.id.tvSite);
        TextView tvBuilding = holder.getView(R.id.tvBuilding);
        ImageView ivChecked = holder.getView(R.id.ivChecked);

        tvSite.setText(item.site);
        // Building and floor are joined with no separator; e.g. building "B" and floor 5 give
        // "B5层".
        tvBuilding.setText(item.building + item.floor + "层");

        int resId = selectedId == item.id ? R.mipmap.icon_radio_true : R.mipmap.icon_radio_false;
        ivChecked.setImageResource(resId);

        // clicking the selected point clears the selection, otherwise selects it
        llPoint.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                if (selectedId == item.id) {
                    selectedId = 0;
                    selectedSite = "";
                } else {
                    selectedId = item.id;
                    selectedSite = item.site;
                }
                // A full rebind is needed because the previously checked row must also swap its
                // icon back to unchecked.
                PatrolPointAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Changes only the id. selectedSite keeps its value, and rows show the new choice the next
     * time they are bound.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public String getSelectedSite(){
        return selectedSite;
    }


}
