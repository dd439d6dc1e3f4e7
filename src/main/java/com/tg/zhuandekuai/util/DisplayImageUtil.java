/*
 * Glide wrappers for plain, custom-target and circular image loads.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

public class DisplayImageUtil {

    public static void displayImage(ImageView imageView, String url) {
        // Binding Glide to the view ties the request to its host's lifecycle and replaces any
        // earlier request on that view.
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void displayTarget(Context context, String url, SimpleTarget<Drawable> target) {
        Glide.with(context).load(url).into(target);
    }

    /**
     * 圆形显示，加载中和加载失败显示placeholderRes
     */
    public static void setImageCircle(ImageView imageView, String url, int placeholderRes) {
        // One resource serves as both placeholder and error image, so a failed load looks the same
        // as one still loading.
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }
}
