/*
 * Shows preset withdrawal options, each a `WithdrawLimit` with an amount and a selected flag. Each
 * row is marked withdrawable in red when the stored `amount` is at least the option's money, and
 * unavailable in gray otherwise. `setAmount` stores a new amount, clears every selection and
 * redraws. `getSelect` then returns the first option still flagged, or null.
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
import com.tg.zhuandekuai.model.bean.WithdrawLimit;

public class WithdrawAdapter extends BaseNetprofitApdater {

    private Context mContext;
    /**
     * Compared with each option's money in `getView`. It stays 0 until `setAmount` is called, so
     * every positive option shows as unavailable at first.
     */
    private int amount;

    public WithdrawAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_withdraw, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.tv_item_withdraw_img, R.id.tv_item_withdraw_amount, R.id.tv_item_withdraw_status,R.id.tv_item_withdraw_iscanwithdraw
            });
        }
        WithdrawLimit withdrawLimit = (WithdrawLimit)getItem(position);
        int money = withdrawLimit.getMoney();
        boolean select  = withdrawLimit.isSelect();
        ((TextView) holder.getItemView()[0]).setText(String.valueOf(money));
        ((TextView) holder.getItemView()[1]).setText(String.valueOf(money));
        // For example, with `amount` 50, a 30 option shows the "yes" text in red, while a 100
        // option shows the "no" text in gray.
        if(amount>=money){
            ((TextView)holder.getItemView()[2]).setText(context.getString(R.string.str_withdraw_yes));
            ((TextView)holder.getItemView()[2]).setTextColor(context.getResources().getColor(R.color.red_bright));
        }else {
            ((TextView)holder.getItemView()[2]).setText(context.getString(R.string.str_withdraw_no));
            ((TextView)holder.getItemView()[2]).setTextColor(context.getResources().getColor(R.color.color_text_gray_qian));
        }
        // The selected option shows its marker view. Every other row hides it, which also resets
        // recycled rows.
        if(select){
            holder.getItemView()[3].setVisibility(View.VISIBLE);
        }else {
            holder.getItemView()[3].setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Scans in list order and returns the first selected option. It returns null when none is
     * selected or the list is empty.
     */
    public WithdrawLimit getSelect(){
        for(int i=0; i<getCount(); i++){
            if(((WithdrawLimit)getItem(i)).isSelect()){
                return  (WithdrawLimit) getItem(i);
            }
        }
        return null;
    }
    public void setAmount(int amount)
    {
        this.amount = amount;
        // Every option is deselected, so a choice made under the old amount does not carry over.
        for(int i=0; i<getCount(); i++){
            ((WithdrawLimit)getItem(i)).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
