/*
 * Built once for each inflated row, so callers read its views by index instead of calling
 * findViewById again on every bind. An id the row lacks leaves null at its index.
 */
package com.tg.zhuandekuai.adapter.viewholder;

import android.view.View;

/**
 * Row holder for the list adapters. It finds the views of ids in the given order and stores itself
 * as the row's tag, so a recycled row hands it back through getTag().
 */
public class ViewHolder {

    private View[] itemView;

    public ViewHolder(View convertView, int[] ids) {
        itemView = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            itemView[i] = convertView.findViewById(ids[i]);
        }
        convertView.setTag(this);
    }

    public View[] getItemView() {
        return itemView;
    }
}
