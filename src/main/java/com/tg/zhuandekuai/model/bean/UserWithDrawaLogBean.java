/*
 * Read-only header for one ranked user; with no setters, its fields keep empty or zero defaults
 * unless a JSON parser fills them.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 提现排行中某用户的头部信息：头像、昵称、一级和二级好友人数
 */
public class UserWithDrawaLogBean {
    private String avatar = "";
    private String user_name = "";
    private int buddyCount_1;
    private int buddyCount_2;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getBuddyCount_1() {
        return buddyCount_1;
    }

    public int getBuddyCount_2() {
        return buddyCount_2;
    }
}
