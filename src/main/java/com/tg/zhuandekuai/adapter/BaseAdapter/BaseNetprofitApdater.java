/*
 * Holds the rows behind the ListView and GridView adapters and answers the count, item and id
 * queries from that list; setItems replaces the rows and addItems appends them, each followed by
 * notifyDataSetChanged.
 */
package com.tg.zhuandekuai.adapter.BaseAdapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView and GridView adapters. It keeps its own copy of the rows; subclasses only
 * draw them in getView.
 */
public abstract class BaseNetprofitApdater extends android.widget.BaseAdapter {

    protected Context context;
    /**
     * Never null; a null list passed to setItems or addItems makes addAll throw.
     */
    private List itemList = new ArrayList();

    public BaseNetprofitApdater(Context context) {
        this.context = context;
    }

    // The rows are copied, so later changes to list show only after another setItems.
    public void setItems(List list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, which is how refreshList shows each further page.
     */
    public void addItems(List list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This is the live list; changing it directly shows nothing until a later
     * notifyDataSetChanged.
     */
    public List getItemList() {
        return itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }
}
