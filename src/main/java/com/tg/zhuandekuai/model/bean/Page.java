package com.tg.zhuandekuai.model.bean;

/**
 * 分页信息：pageindex为本次返回的页码（从1开始，未请求时为0），每页pagesize条，共total条
 */
public class Page {
    private int pageindex;
    private int pagesize;
    private int total;

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getTotal() {
        return total;
    }
}
