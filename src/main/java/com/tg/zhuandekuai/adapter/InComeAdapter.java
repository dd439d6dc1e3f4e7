/*
 * Draws income records for a ListView or GridView from the rows held by BaseNetprofitApdater.
 * getView reuses a recycled row's tagged ViewHolder or inflates item_income, then shows the
 * remarks, the add time and the amount formatted through str_income_amount.
 */
package com.tg.zhuandekuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseNetprofitApdater;
import com.tg.zhuandekuai.adapter.viewholder.ViewHolder;
import com.tg.zhuandekuai.model.bean.Income;

/**
 * Income records: what the money was for, when, and the amount as "+ 5.00元".
 */
public class InComeAdapter extends BaseNetprofitApdater {

    public InComeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Income income = (Income) getItem(position);
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_income, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.tv_item_income_title, R.id.tv_item_income_time, R.id.tv_item_income_amount
            });
        }
        ((TextView) holder.getItemView()[0]).setText(income.getRemarks());
        ((TextView) holder.getItemView()[1]).setText(income.getAdd_time());
        ((TextView) holder.getItemView()[2]).setText(context.getString(R.string.str_income_amount, income.getAmount()));
        // Returns the reused or newly inflated row.
        return convertView;
    }
}
