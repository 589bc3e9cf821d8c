package com.mirelia.yijiantong.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter of groups: each group is an optional header row, its child rows and an
 * optional footer row. A row's view type is its layout id.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;

    /**
     * Child counts per group as of the last notify, so an animated collapse knows how many rows
     * to remove after the group already reports none.
     */
    private int[] childCounts = new int[0];

    private OnGroupClickListener groupClickListener;
    private OnChildClickListener childClickListener;
    private OnChildLongClickListener childLongClickListener;

    public BaseExpandableAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract boolean hasGroupHeader(int groupPosition);

    public abstract boolean hasGroupFooter(int groupPosition);

    public abstract int getGroupLayoutId(int groupPosition);

    public abstract int getChildLayoutId(int groupPosition);

    /**
     * Kind of a group, for subclasses that lay groups out differently.
     */
    public abstract int getGroupType(int groupPosition);

    public abstract void bindGroup(ViewHolder holder, int groupPosition);

    public abstract void bindGroupFooter(ViewHolder holder, int groupPosition);

    public abstract void bindChild(ViewHolder holder, int groupPosition, int childPosition);

    /**
     * The footer row uses the group layout unless a subclass gives another.
     */
    public int getGroupFooterLayoutId(int groupPosition) {
        return getGroupLayoutId(groupPosition);
    }

    private void updateStructure() {
        childCounts = new int[getGroupCount()];
        for (int i = 0; i < childCounts.length; i++) {
            childCounts[i] = getChildCount(i);
        }
    }

    private int groupSize(int groupPosition, int childCount) {
        return (hasGroupHeader(groupPosition) ? 1 : 0) + childCount + (hasGroupFooter(groupPosition) ? 1 : 0);
    }

    /**
     * Adapter position of the first row of a group.
     */
    public int getGroupStartPosition(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += groupSize(i, getChildCount(i));
        }
        return position;
    }

    /**
     * Group of the row at an adapter position, or -1 past the last row.
     */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            start += groupSize(i, getChildCount(i));
            if (position < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += groupSize(i, getChildCount(i));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - getGroupStartPosition(group);
        if (hasGroupHeader(group) && offset == 0) {
            return getGroupLayoutId(group);
        }
        int child = offset - (hasGroupHeader(group) ? 1 : 0);
        return child < getChildCount(group) ? getChildLayoutId(group) : getGroupFooterLayoutId(group);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false), context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int group = getGroupPositionForPosition(position);
        int offset = position - getGroupStartPosition(group);
        if (hasGroupHeader(group) && offset == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupClickListener != null) {
                        groupClickListener.onGroupClick(BaseExpandableAdapter.this, holder, group);
                    }
                }
            });
            bindGroup(holder, group);
            return;
        }
        final int child = offset - (hasGroupHeader(group) ? 1 : 0);
        if (child >= getChildCount(group)) {
            bindGroupFooter(holder, group);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(BaseExpandableAdapter.this, holder, group, child);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return childLongClickListener != null
                        && childLongClickListener.onChildLongClick(BaseExpandableAdapter.this, holder, group, child);
            }
        });
        bindChild(holder, group, child);
    }

    public void notifyDataChanged() {
        updateStructure();
        notifyDataSetChanged();
    }

    /**
     * Call after the group stopped reporting children: removes its child rows with animation.
     */
    public void collapseGroupAnimated(int groupPosition) {
        int removed = groupPosition < childCounts.length ? childCounts[groupPosition] : 0;
        updateStructure();
        int start = getGroupStartPosition(groupPosition) + (hasGroupHeader(groupPosition) ? 1 : 0);
        notifyItemRangeRemoved(start, removed);
        notifyItemChanged(getGroupStartPosition(groupPosition));
    }

    /**
     * Call after the group started reporting its children: inserts them with animation.
     */
    public void expandGroupAnimated(int groupPosition) {
        updateStructure();
        int start = getGroupStartPosition(groupPosition) + (hasGroupHeader(groupPosition) ? 1 : 0);
        notifyItemRangeInserted(start, getChildCount(groupPosition));
        notifyItemChanged(getGroupStartPosition(groupPosition));
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setOnChildLongClickListener(OnChildLongClickListener listener) {
        this.childLongClickListener = listener;
    }

    public interface OnGroupClickListener {
        void onGroupClick(BaseExpandableAdapter adapter, ViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(BaseExpandableAdapter adapter, ViewHolder holder, int groupPosition, int childPosition);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(BaseExpandableAdapter adapter, ViewHolder holder, int groupPosition, int childPosition);
    }
}
