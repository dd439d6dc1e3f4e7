/*
 * Draws the user's tasks for one STATUS from the rows held by BaseNetprofitApdater. getView reuses
 * a recycled row's tagged ViewHolder or inflates item_share, then loads the task image, sets the
 * title and the amount through str_money_rmb, and labels every row with the adapter's STATUS
 * title.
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
import com.tg.zhuandekuai.domain.STATUS;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.StringUtils;

/**
 * The user's tasks in one STATUS: image, title, reward, and the status they were listed under.
 */
public class ShareAdapter extends BaseNetprofitApdater {

    /**
     * Fixed at construction; the status label comes from here, not from each MyTask, so all rows
     * show the same one.
     */
    private STATUS status;

    public ShareAdapter(Context context, STATUS status) {
        super(context);
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTask myTask = (MyTask) getItem(position);
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_share_img, R.id.tv_item_share_title, R.id.tv_item_share_amount, R.id.tv_item_share_status
            });
        }
        // The image is requested again on every bind, so a recycled row is pointed at this task's
        // image.
        DisplayImageUtil.displayImage((ImageView) holder.getItemView()[0], myTask.getImg_url());
        ((TextView) holder.getItemView()[1]).setText(myTask.getTitle());
        ((TextView) holder.getItemView()[2]).setText(StringUtils.formatString(R.string.str_money_rmb, myTask.getAmount()));
        ((TextView) holder.getItemView()[3]).setText(status.getTitle());
        // Returns the reused or newly inflated row.
        return convertView;
    }
}
