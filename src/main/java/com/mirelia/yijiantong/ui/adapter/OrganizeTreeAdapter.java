/*
 * Shows an organisation tree held as a flat list of nodes with levels, letting the user fold
 * subtrees and pick one node. refreshVisibleNodes rebuilds visibleNodes from nodes and expandedIds
 * whenever the folded set changes. getItemCount and binding read only visibleNodes. selectedNode
 * drives the highlight and check icon, and taps on a row report that node to OnNodeClickListener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.OrganizeTreeBean;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrganizeTreeAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<OrganizeTreeBean> nodes, visibleNodes;//nodes原始的所有的节点,visibleNodes可见的
    /**
     * Ids are stored as String.valueOf(node.id). A node listed here has its descendants hidden and
     * shows the retract icon.
     */
    private List<String> expandedIds;
    private OnNodeClickListener listener;
    private OrganizeTreeBean selectedNode;

    public OrganizeTreeAdapter(Context context, OrganizeTreeBean selectedNode,
                               List<OrganizeTreeBean> nodes, OnNodeClickListener listener) {
        this.context = context;
        this.nodes = nodes;
        this.listener = listener;
        this.visibleNodes = new ArrayList<>(nodes.size());
        this.expandedIds = new ArrayList<>();
        // An empty list leaves selectedNode null, which binding tolerates.
        if (selectedNode == null) {//未选择组织机构时选择第一个组织机构
            if (nodes.size() > 0) {
                this.selectedNode = nodes.get(0);
            }
        } else {
            this.selectedNode = selectedNode;
        }
        refreshVisibleNodes();
    }

    /**
     * Assumes each node's descendants directly follow it with a higher level. For levels A0, B1,
     * C2, D1, E0 with A in expandedIds: A is added; B, C and D are skipped; at E (0 <= 0) i steps
     * back so the outer i++ lands on E. The visible rows are A and E.
     */
    private void refreshVisibleNodes() {
        visibleNodes.clear();
        for (int i = 0; i < nodes.size(); i++) {
            OrganizeTreeBean current = nodes.get(i);
            if (expandedIds.contains(String.valueOf(current.id))) {
                visibleNodes.add(current);
                int parentLevel = current.level;
                //跳过该节点下级的所有节点
                for (i += 1; i < nodes.size(); i++) {
                    OrganizeTreeBean temp = nodes.get(i);
                    if (temp.level <= parentLevel) {
                        // Undo one step so the outer loop's i++ revisits this node instead of
                        // skipping it.
                        i -= 1;
                        break;
                    }
                }
            } else {
                visibleNodes.add(current);
            }
        }
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrganizeTreeBean node = visibleNodes.get(position);
        LinearLayout container = holder.getView(R.id.container);
        TextView name = holder.getView(R.id.name);
        ImageView iconMore = holder.getView(R.id.iconMore);
        ImageView iconCheck = holder.getView(R.id.iconCheck);

        name.setText(node.dataName);

        if (selectedNode != null && node.equals(selectedNode)){//选中
            name.setTextColor(Color.parseColor("#59A6FD"));
            iconCheck.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(Color.parseColor("#333333"));
            iconCheck.setVisibility(View.GONE);
        }
        if (node.hasChild) {
            iconMore.setVisibility(View.VISIBLE);
            iconMore.setImageResource(expandedIds.contains(String.valueOf(node.id)) ?
                    R.mipmap.icon_retract : R.mipmap.icon_extend);
        } else {
            iconMore.setVisibility(View.INVISIBLE);
        }
        int paddingV = node.level;
        LinearLayout.LayoutParams icMoreParams = (LinearLayout.LayoutParams)
                iconMore.getLayoutParams();
        // Indents the toggle by 20dp per level: 20dp*(level+1) - 20dp, so level 0 gets no margin
        // and level 2 at 3x density gets 180 - 60 = 120px.
        icMoreParams.setMargins(DisplayUtils.dp2px(20, context) * (paddingV + 1) - DisplayUtils
                .dp2px(20, context), 0, 0, 0);
        iconMore.setLayoutParams(icMoreParams);

        iconMore.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // The id is toggled and visibleNodes rebuilt before notifyDataSetChanged, so the
                // item count matches the rows being drawn.
                if (expandedIds.contains(String.valueOf(node.id))) {
                    expandedIds.remove(String.valueOf(node.id));
                } else {
                    expandedIds.add(String.valueOf(node.id));
                }
                refreshVisibleNodes();
                OrganizeTreeAdapter.this.notifyDataSetChanged();
            }
        });

        container.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Selection is stored before the listener runs, and the full refresh moves the
                // check mark from the old row to this one.
                selectedNode = node;
                if (listener != null) {
                    listener.onNodeClick(node, position);
                }
                OrganizeTreeAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_organize_tree,
                parent, false);
        return new ViewHolder(itemView, context);
    }

    public interface OnNodeClickListener{
        void onNodeClick(OrganizeTreeBean node, int position);
    }
}
