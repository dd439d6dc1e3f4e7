/*
 * Read-only membership tier; with no setters or constructor, the counts stay 0 and the name empty
 * until a JSON parser fills them.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 会员组：需要的微信好友数和每天可领的任务数
 */
public class Group {
    private String groupName = "";
    private int friendCount;
    private int taskCount;

    public String getGroupName() {
        return groupName;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getTaskCount() {
        return taskCount;
    }
}
