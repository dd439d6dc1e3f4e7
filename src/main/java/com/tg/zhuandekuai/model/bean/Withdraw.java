/*
 * One shape serves three server lists, so each list fills only some fields and the rest keep their
 * empty-string defaults; e.g. reading state from a ranking row returns "" rather than null.
 * withdrawTotal and effectiveUser are strings, so any sorting or arithmetic on them needs parsing
 * first.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 提现：排行榜一行（user_id、userName、avatar头像、withdrawTotal累计提现、effectiveUser有效徒弟数），
 * 滚动播报一条（userName、amount），或某用户的一条提现（remarks、withdrawTime、amount、state）
 */
public class Withdraw {
    private String user_id = "";
    private String userName = "";
    private String avatar = "";
    private String amount = "";
    private String withdrawTotal = "";
    private String effectiveUser = "";
    private String remarks = "";
    private String withdrawTime = "";
    private String state = "";

    public String getUser_id() {
        return user_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAmount() {
        return amount;
    }

    public String getWithdrawTotal() {
        return withdrawTotal;
    }

    public String getEffectiveUser() {
        return effectiveUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public String getState() {
        return state;
    }
}
