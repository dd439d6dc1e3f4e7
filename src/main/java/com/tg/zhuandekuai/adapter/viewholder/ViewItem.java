/*
 * Holds a layout id together with its view ids. The array is stored as passed, so its order fixes
 * each view's index in a holder.
 */
package com.tg.zhuandekuai.adapter.viewholder;

/**
 * A row layout and the ids of the views a RecyclerView adapter reads from it.
 */
public class ViewItem {

    private int layoutId;
    private int[] ids;

    public ViewItem(int layoutId, int[] ids) {
        this.layoutId = layoutId;
        this.ids = ids;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int[] getIds() {
        return ids;
    }
}
