/*
 * Draws withdrawal records for a ListView or GridView from the rows held by BaseNetprofitApdater.
 * getView reuses a recycled row's tagged ViewHolder or inflates item_outlay, then shows the
 * remarks, the withdraw time, the amount formatted through str_outlay_amount and the state text as
 * the Outlay gives it.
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
import com.tg.zhuandekuai.model.bean.Outlay;

/**
 * Withdrawal records: the note, when, the amount as "- 10.00元" and the withdrawal's state.
 */
public class OutlayAdapter extends BaseNetprofitApdater {

    public OutlayAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Outlay outlay = (Outlay) getItem(position);
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_outlay, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.tv_item_outlay_title, R.id.tv_item_outlay_time, R.id.tv_item_outlay_amount, R.id.tv_item_outlay_state
            });
        }
        ((TextView) holder.getItemView()[0]).setText(outlay.getRemarks());
        ((TextView) holder.getItemView()[1]).setText(outlay.getWithdrawTime());
        ((TextView) holder.getItemView()[2]).setText(context.getString(R.string.str_outlay_amount, outlay.getAmount()));
        ((TextView) holder.getItemView()[3]).setText(outlay.getState());
        // Returns the reused or newly inflated row.
        return convertView;
    }
}
