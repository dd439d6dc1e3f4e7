/*
 * The RecyclerView keeps each holder with its row, so views are looked up once per row.
 * getItemView()[i] is the view of the i-th id, or null if the row lacks that id.
 */
package com.tg.zhuandekuai.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that finds the views of ids in the given order.
 */
public class ViewHolderRecyle extends RecyclerView.ViewHolder {

    private View[] views;

    public ViewHolderRecyle(View view, int[] ids) {
        super(view);
        views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
        }
    }

    public View[] getItemView() {
        return views;
    }
}
