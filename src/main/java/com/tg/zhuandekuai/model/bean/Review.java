/*
 * Membership review row; being a ViewData, it passes through CastImageDataUtils.initDataList
 * unchanged instead of being wrapped.
 */
package com.tg.zhuandekuai.model.bean;

import indi.liyi.viewer.ViewData;

/**
 * 会员审核记录
 */
public class Review extends ViewData {
    private String certify_img = "";
    private String add_time = "";
    private String certifyStateTitle = "";

    public String getCertify_img() {
        return certify_img;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCertifyStateTitle() {
        return certifyStateTitle;
    }
}
