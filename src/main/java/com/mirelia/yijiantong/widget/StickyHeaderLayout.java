package com.mirelia.yijiantong.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirelia.yijiantong.widget.adapter.BaseExpandableAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;

/**
 * Holds a RecyclerView of a BaseExpandableAdapter; when sticky, the header of the group at the top
 * of the list stays pinned above the list while its rows scroll under it.
 */
public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView recyclerView;

    private FrameLayout stickyContainer;

    private SparseArray<ViewHolder> stickyHolders = new SparseArray<>();

    private boolean sticky;

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        if (stickyContainer != null) {
            updateStickyHeader();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView && recyclerView == null) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    updateStickyHeader();
                }
            });
            stickyContainer = new FrameLayout(getContext());
            super.addView(stickyContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void updateStickyHeader() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        if (!sticky || !(adapter instanceof BaseExpandableAdapter) || first == null) {
            stickyContainer.removeAllViews();
            return;
        }
        BaseExpandableAdapter groupAdapter = (BaseExpandableAdapter) adapter;
        int group = groupAdapter.getGroupPositionForPosition(recyclerView.getChildAdapterPosition(first));
        if (group < 0 || !groupAdapter.hasGroupHeader(group)) {
            stickyContainer.removeAllViews();
            return;
        }
        int layoutId = groupAdapter.getGroupLayoutId(group);
        ViewHolder holder = stickyHolders.get(layoutId);
        if (holder == null) {
            holder = groupAdapter.onCreateViewHolder(stickyContainer, layoutId);
            stickyHolders.put(layoutId, holder);
        }
        // Binding through the adapter gives the pinned header the real header's click handling.
        groupAdapter.onBindViewHolder(holder, groupAdapter.getGroupStartPosition(group));
        if (holder.itemView.getParent() != stickyContainer) {
            stickyContainer.removeAllViews();
            stickyContainer.addView(holder.itemView);
        }
        // The next group's header pushes the pinned one up as it arrives.
        float offset = 0;
        int nextStart = groupAdapter.getGroupStartPosition(group + 1);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (recyclerView.getChildAdapterPosition(child) == nextStart && group + 1 < groupAdapter.getGroupCount()) {
                offset = Math.min(0, child.getTop() - stickyContainer.getHeight());
            }
        }
        stickyContainer.setTranslationY(offset);
    }
}
