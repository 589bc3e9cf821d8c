// Stand-in for zhy's TagAdapter: makes the view of each tag of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Has none of the library adapter's pre-selection or onSelected and unSelected hooks.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (owner != null) {
            owner.changeAdapter();
        }
    }
}
