/*
 * Draws one row per PermissionModel from the rows held by BaseNetprofitApdater. getView reuses a
 * recycled row's tagged ViewHolder or inflates item_permission, then sets the model's title and
 * description.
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
import com.tg.zhuandekuai.model.bean.PermissionModel;

/**
 * Denied permissions in the permission dialog: title and description of each.
 */
public class PermissionAdapter extends BaseNetprofitApdater {

    public PermissionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing the parent without attaching lets the row's root layout parameters from the
            // XML take effect.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_permission, parent, false);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.tv_item_permission_title, R.id.tv_item_permission_description
            });
        }
        // The model is read after the holder is ready, and both texts are set on every call so a
        // reused row is fully replaced.
        PermissionModel model = (PermissionModel) getItem(position);
        ((TextView) holder.getItemView()[0]).setText(model.getTitle());
        ((TextView) holder.getItemView()[1]).setText(model.getDescription());
        return convertView;
    }
}
