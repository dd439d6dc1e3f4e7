/*
 * Draws member groups for a ListView or GridView from the rows held by BaseNetprofitApdater.
 * getView reuses a recycled row's tagged ViewHolder or inflates item_group, then fills the group
 * name and the friend and task counts into their string templates.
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
import com.tg.zhuandekuai.model.bean.Group;

/**
 * Member groups on the review screen: the group's name, the friends it needs and the tasks it may
 * take a day.
 */
public class GroupAdapter extends BaseNetprofitApdater {

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Group group = (Group) getItem(position);
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            // The id order fixes the indexes used below: 0 name, 1 friends, 2 tasks.
            holder = new ViewHolder(convertView, new int[]{
                    R.id.tv_item_group_name, R.id.tv_item_group_friend, R.id.tv_item_group_task
            });
        }
        ((TextView) holder.getItemView()[0]).setText(group.getGroupName());
        ((TextView) holder.getItemView()[1]).setText(context.getString(R.string.str_group_friend, group.getFriendCount()));
        ((TextView) holder.getItemView()[2]).setText(context.getString(R.string.str_group_task, group.getTaskCount()));
        // Returns the reused or newly inflated row.
        return convertView;
    }
}
