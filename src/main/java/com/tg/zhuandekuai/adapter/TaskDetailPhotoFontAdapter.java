/*
 * Fills each cell of the task album grid. It reuses a tagged row or inflates
 * item_taskdetail_photo, loads the item's image source into the photo view, then shows or hides
 * the play mark. The mark depends only on the type given to the constructor, so one adapter shows
 * it on every cell or on none.
 */
package com.tg.zhuandekuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseNetprofitApdater;
import com.tg.zhuandekuai.adapter.viewholder.ViewHolder;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.util.DisplayImageUtil;

import indi.liyi.viewer.ViewData;

/**
 * The task's album grid. Items are ViewData whose image source is the address; in a video task
 * every item is a video and carries the play mark.
 */
public class TaskDetailPhotoFontAdapter extends BaseNetprofitApdater {

    private TYPE type;

    public TaskDetailPhotoFontAdapter(Context context, TYPE type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewData data = (ViewData) getItem(position);
        ViewHolder holder;
        // ViewHolder stores itself as the row's tag, so a row with a tag was built here before; a
        // row without one is built again.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_taskdetail_photo, null);
            // Index 0 is the photo and index 1 the play mark, following the order of this array.
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_taskdetail_photo, R.id.iv_item_taskdetail_video
            });
        }
        DisplayImageUtil.displayImage((ImageView) holder.getItemView()[0], String.valueOf(data.getImageSrc()));
        holder.getItemView()[1].setVisibility(type == TYPE.video ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
