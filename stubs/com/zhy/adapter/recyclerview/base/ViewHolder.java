/*
 * Stand-in for the ViewHolder of the "baseAdapter" RecyclerView helpers
 * (com.zhy.adapter.recyclerview.base): no registry serves that package. Written from its callers,
 * WithdrawActivity and UserInfoActivity.
 */
package com.zhy.adapter.recyclerview.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of CommonAdapter, looking its views up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // Searches the row on each call; the library caches found views by id.
        return itemView.findViewById(viewId);
    }

    /** Sets the text of the row's TextView with that id. */
    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
