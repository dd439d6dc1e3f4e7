package com.tg.zhuandekuai.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.zhuandekuai.customview.LableIndexUI;
import com.tg.zhuandekuai.model.bean.ImageUpdate;
import com.tg.zhuandekuai.model.bean.ImageUrl;

import indi.liyi.viewer.ImageLoader;
import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.ViewData;

import java.util.ArrayList;
import java.util.List;

public class CastImageDataUtils {

    /**
     * 相册项和上传项转成网格显示用的ViewData，顺序不变（网格位置与原列表下标一致）
     */
    public static List<ViewData> initDataList(List list) {
        List<ViewData> dataList = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof ImageUrl) {
                dataList.add(toViewData(((ImageUrl) item).getImage_url()));
            } else if (item instanceof ImageUpdate) {
                dataList.add(toViewData(((ImageUpdate) item).getServerFileName()));
            } else if (item instanceof ViewData) {
                dataList.add((ViewData) item);
            }
        }
        return dataList;
    }

    private static ViewData toViewData(String imageSrc) {
        ViewData viewData = new ViewData();
        viewData.setImageSrc(imageSrc);
        return viewData;
    }

    /*
     * 查看大图（仅显示图片格式的数据）
     * */
    public static void lookPhoto(Context mContext, List listData, GridView gv, int position, ImageViewer viewer, LableIndexUI ui) {
        viewer.overlayStatusBar(false)
                .viewData(initDataList(listData))
                .bindViewGroup(gv)
                .imageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Object data, final ImageView imageView, final LoadCallback loadCallback) {
                        if (data == null)
                            return;
                        String url = data.toString();
                        if (url.contains("jpg") || url.contains("jpeg") || url.contains("png") || url.contains("gif")) {
                            DisplayImageUtil.displayTarget(mContext, url, new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    imageView.setImageDrawable(resource);
                                }
                            });
                        }
                    }
                })
                .playEnterAnim(true)
                .playExitAnim(true)
                .duration(300)
                .showIndex(true)
                .loadIndexUI(ui)
                .watch(position);
    }
}
