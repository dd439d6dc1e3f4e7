/*
 * Draws past membership reviews for a ListView or GridView from the rows held by
 * BaseNetprofitApdater. getView reuses a recycled row's tagged ViewHolder or inflates item_review,
 * then loads the certify image through DisplayImageUtil and shows the add time and the state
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
import com.tg.zhuandekuai.model.bean.Review;
import com.tg.zhuandekuai.util.DisplayImageUtil;

/**
 * Past membership reviews: the submitted screenshot, when it was sent and the review's state.
 */
public class ReviewAdapter extends BaseNetprofitApdater {

    public ReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Review review = (Review) getItem(position);
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_review, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_review_img, R.id.tv_item_review_time, R.id.tv_item_review_state
            });
        }
        // The image is requested again on every bind, so a recycled row is pointed at this
        // review's image.
        DisplayImageUtil.displayImage((ImageView) holder.getItemView()[0], review.getCertify_img());
        ((TextView) holder.getItemView()[1]).setText(review.getAdd_time());
        ((TextView) holder.getItemView()[2]).setText(review.getCertifyStateTitle());
        // Returns the reused or newly inflated row.
        return convertView;
    }
}
