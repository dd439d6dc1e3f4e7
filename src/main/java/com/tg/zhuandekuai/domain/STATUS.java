/*
 * getType() returns a string because request parameters travel as a string map; getTitle() returns
 * the filter's label.
 */
package com.tg.zhuandekuai.domain;

/**
 * 我的分享列表的状态筛选。type作为status参数发给MINE_TASK：0 全部，1~4 对应任务的mission_state。
 */
public enum STATUS {
    all("全部", "0"),
    submit("待提交", "1"),
    review("审核中", "2"),
    pass("已通过", "3"),
    fail("未通过", "4");
    private String title;
    private String type;

    STATUS(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
