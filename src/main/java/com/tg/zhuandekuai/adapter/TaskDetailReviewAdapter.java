/*
 * Shows review images in a list where each item is a `ViewData`. An item whose image source is a
 * `String` is loaded with Glide as a real image. Any other item is drawn as the upload tile. The
 * delete icon appears only for real images, and only while `isEdit` is true. Tapping it posts a
 * `"REMOVE_IMG"` `MessageEvent` carrying the row position on the default EventBus. `setItems`
 * appends the upload tile in edit mode, so `setEdit` has to be called before `setItems` for that
 * tile to appear.
 */
package com.tg.zhuandekuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseNetprofitApdater;
import com.tg.zhuandekuai.adapter.viewholder.ViewHolder;
import com.tg.zhuandekuai.domain.UPDATELENGTH;
import com.tg.zhuandekuai.util.fastclick.NoDoubleClickUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import indi.liyi.viewer.ViewData;

import java.util.List;

public class TaskDetailReviewAdapter extends BaseNetprofitApdater {


    private Context mContext;

    public TaskDetailReviewAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Controls two things: whether delete icons show, and whether `setItems` appends the upload
     * tile. Its default is false, so a new adapter is read-only.
     */
    private boolean isEdit = false;

    /**
     * Static, so every instance of this adapter shares one cross-fade transition object.
     */
    static DrawableTransitionOptions options = new DrawableTransitionOptions().crossFade();//得到一个渐变效果过渡动画。

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A convert view is reused only when it already carries a holder tag. Otherwise a fresh
        // row is inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_taskdetail_review, null);
            holder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_taskdetail_review_img,R.id.iv_item_taskdetail_review_delete
            });
        }

        ViewData data  = (ViewData) getItem(position);
        // The upload tile built in `setItems` stores an `int` resource id as its image source.
        // This type check is what separates user images from that tile.
        if(data.getImageSrc()instanceof String)
        {
            if(isEdit)
            {
                ((ImageView)holder.getItemView()[1]).setVisibility(View.VISIBLE);
            }else {
                ((ImageView)holder.getItemView()[1]).setVisibility(View.GONE);
            }
            // Glide keeps only the last `transition` call, so the 100 ms cross-fade below replaces
            // the shared `options` object.
            Glide
                    .with(MyApplication.getContext())
                    .load(data.getImageSrc())
                    .thumbnail(1.0f)
                    .transition(options)//加载图片的过渡动画
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(100))//加载图片的过渡动画
                    .placeholder(R.mipmap.icon_default_pic)//设置加载的时候展示的图片。
                    .error(R.mipmap.icon_default_pic)//加载失败的时候展示的图片。
                    .fallback(R.mipmap.icon_default_pic)//加载地址为null的时候展示的图片
                    .into(((ImageView)holder.getItemView()[0]));//设置显示图片的目标控件。

        }else{
            ((ImageView)holder.getItemView()[1]).setVisibility(View.GONE);
            Glide
                    .with(MyApplication.getContext())
                    .load(R.mipmap.ic_taskreview_upload)
                    .thumbnail(1.0f)
                    .transition(options)//加载图片的过渡动画
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(100))//加载图片的过渡动画
                    .placeholder(R.mipmap.ic_taskreview_upload)//设置加载的时候展示的图片。
                    .error(R.mipmap.ic_taskreview_upload)//加载失败的时候展示的图片。
                    .fallback(R.mipmap.ic_taskreview_upload)//加载地址为null的时候展示的图片
                    .into(((ImageView)holder.getItemView()[0]));//设置显示图片的目标控件。
        }
        ((ImageView)holder.getItemView()[1]).setOnClickListener(new View.OnClickListener() {
            // The listener is set again on every bind, so a recycled row posts its current
            // position rather than the one it was created for.
            @Override
            public void onClick(View v) {
                //忽略快速重复点击
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    EventBus.getDefault().post(new MessageEvent("REMOVE_IMG",position));
                }
            }
        });
        return convertView;
    }

    @Override
    public void setItems(List itemList) {
        // This adds to the caller's own list rather than a copy. A tile is appended only while the
        // list is below the `UPDATELENGTH.TASK` limit and editing is on. For example, with a limit
        // of 3 and 2 images, a third upload tile is added; with 3 images, none is.
        if(itemList.size()<UPDATELENGTH.TASK.getLength()&&isEdit())
        {
            ViewData viewData= new ViewData();
            viewData.setImageSrc(R.mipmap.ic_taskreview_upload);
            itemList.add(viewData);
        }

        super.setItems(itemList);
    }
}
