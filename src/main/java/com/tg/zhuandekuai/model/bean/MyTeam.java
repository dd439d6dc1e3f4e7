/*
 * Read-only team-member row; with no setters, every field keeps its empty or zero default until
 * parsed, so an unparsed layer of 0 matches neither friend level.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 我的团队成员：layer为1（一级好友）或2（二级好友），rebate_count为其带来的返利次数
 */
public class MyTeam {
    private String avatar = "";
    private String userName = "";
    private int layer;
    private int rebate_count;
    private String add_time = "";

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getLayer() {
        return layer;
    }

    public int getRebate_count() {
        return rebate_count;
    }

    public String getAdd_time() {
        return add_time;
    }
}
