/*
 * The Page created by BaseResponse has pageindex 0, which is never a real page.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 分页信息：pageindex为本次返回的页码（从1开始，未请求时为0）
 */
public class Page {
    private int pageindex;

    public int getPageindex() {
        return pageindex;
    }
}
