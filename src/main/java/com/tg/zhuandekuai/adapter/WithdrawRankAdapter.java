/*
 * Binds rows for a withdrawal ranking list. Each row shows avatar, name, withdrawal total and a
 * formatted count of effective users. List position sets the rank: the first three rows get their
 * own number background and a visible crown. Every later row hides both the number and the crown.
 */
package com.tg.zhuandekuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseNetprofitApdater;
import com.tg.zhuandekuai.adapter.viewholder.ViewHolder;
import com.tg.zhuandekuai.model.bean.Withdraw;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.StringUtils;

public class WithdrawRankAdapter extends BaseNetprofitApdater {

    private Context mContext;

    public WithdrawRankAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Withdraw withdraw = (Withdraw) getItem(position);
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_withdrawrank, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_withdrawrank_face,R.id.tv_item_withdrawrank_name,R.id.tv_item_withdrawrank_money,
                    R.id.tv_item_withdrawrank_content,R.id.iv_rank_crown,R.id.tv_rank_num
            });
        }
        DisplayImageUtil.setImageCircle(((ImageView)holder.getItemView()[0]),withdraw.getAvatar(),R.mipmap.icon_default_man);
        ((TextView)holder.getItemView()[1]).setText(withdraw.getUserName());
        ((TextView)holder.getItemView()[2]).setText(withdraw.getWithdrawTotal());
        ((TextView)holder.getItemView()[3]).setText(StringUtils.formatString(R.string.title_withdrawrank_tudi,withdraw.getEffectiveUser()));
        TextView tv_num = (TextView) holder.getItemView()[5];
        ImageView iv_crown = (ImageView) holder.getItemView()[4];
        // Recycled rows may come from a position past 2 where these were hidden, so both are shown
        // again before the switch decides.
        tv_num.setVisibility(View.VISIBLE);
        iv_crown.setVisibility(View.VISIBLE);
        // Ranks are one-based, so position 0 displays "1".
        tv_num.setText((position+1)+"");
        // Only positions 0 to 2 keep the number and crown. Position 3 and beyond fall to `default`
        // and hide both.
        switch (position){
            case 0:
                tv_num.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_rank_num1));
                break;
            case 1:
                tv_num.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_rank_num2));
                break;
            case 2:
                tv_num.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_rank_num3));
                break;
            default:
                tv_num.setVisibility(View.GONE);
                iv_crown.setVisibility(View.GONE);
        }
        return convertView;
    }
}
