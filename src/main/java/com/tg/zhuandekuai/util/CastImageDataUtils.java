/*
 * Turns mixed image lists into viewer data and opens the full-screen viewer through
 * ReviewActivity.lookPhoto.
 */
package com.tg.zhuandekuai.util;

import android.content.Context;
import android.widget.GridView;

import com.tg.zhuandekuai.activity.ReviewActivity;
import com.tg.zhuandekuai.customview.LableIndexUI;
import com.tg.zhuandekuai.model.bean.ImageUpdate;
import com.tg.zhuandekuai.model.bean.ImageUrl;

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
        // Items of none of the three types are skipped, so the result can be shorter than the
        // input; e.g. [ImageUrl, String, ImageUpdate] yields two entries.
        for (Object item : list) {
            if (item instanceof ImageUrl) {
                dataList.add(toViewData(((ImageUrl) item).getImage_url()));
            } else if (item instanceof ImageUpdate) {
                dataList.add(toViewData(((ImageUpdate) item).getServerFileName()));
            } else if (item instanceof ViewData) {
                // Other ViewData items, such as Review, are reused as they are, not copied.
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
        ReviewActivity.lookPhoto(mContext, initDataList(listData), gv, position, viewer, ui);
    }
}
