/*
 * Draws the home tab rows. The constructor loads every TYPE constant into BaseNetprofitApdater, so
 * the rows are fixed and follow the enum's declaration order. getView reuses a recycled row's
 * tagged ViewHolder or inflates item_home, then sets the icon, the title in its resource colour
 * and the content.
 */
package com.tg.zhuandekuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseNetprofitApdater;
import com.tg.zhuandekuai.adapter.viewholder.ViewHolder;
import com.tg.zhuandekuai.domain.TYPE;

import java.util.Arrays;

/**
 * Home tab rows: one per TYPE, in enum order, each with its icon, coloured title and content.
 */
public class HomeAdapter extends BaseNetprofitApdater {

    public HomeAdapter(Context context) {
        super(context);
        // Adding or reordering TYPE constants changes the rows and their order.
        setItems(Arrays.asList(TYPE.values()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TYPE type = (TYPE) getItem(position);
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_home_ico, R.id.tv_item_home_title, R.id.tv_item_home_content
            });
        }
        ((ImageView) holder.getItemView()[0]).setImageResource(type.getIco());
        TextView tvTitle = (TextView) holder.getItemView()[1];
        tvTitle.setText(type.getTitle());
        // getTitleColor is a colour resource id, not a colour.
        tvTitle.setTextColor(context.getResources().getColor(type.getTitleColor()));
        ((TextView) holder.getItemView()[2]).setText(type.getContent());
        // Returns the reused or newly inflated row.
        return convertView;
    }
}
