/*
 * Binds team member rows for a list. Each row shows a circular avatar with a default image, the
 * user name, the member level as "N级成员", a rebate count and the time the member was added. Rows
 * are recycled through the holder tag when one is present.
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
import com.tg.zhuandekuai.model.bean.MyTeam;
import com.tg.zhuandekuai.util.DisplayImageUtil;

public class TeamAdapter extends BaseNetprofitApdater {


    private Context mContext;

    public TeamAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyTeam member = (MyTeam) getItem(position);
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Uses the base class's `context` field rather than this class's `mContext`. Both come
            // from the same constructor argument.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myteam_layout, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_team_face, R.id.tv_item_team_name, R.id.tv_item_team_level, R.id.iv_item_team_amount, R.id.iv_item_team_time
            });
        }
        // Falls back to the default avatar image when the member has none.
        DisplayImageUtil.setImageCircle(((ImageView) holder.getItemView()[0]), member.getAvatar(), R.mipmap.icon_default_man);
        ((TextView) holder.getItemView()[1]).setText(member.getUserName());
        ((TextView) holder.getItemView()[2]).setText(member.getLayer()+"级成员");
        ((TextView) holder.getItemView()[3]).setText("" + member.getRebate_count());
        ((TextView) holder.getItemView()[4]).setText(member.getAdd_time());

        return convertView;
    }
}
