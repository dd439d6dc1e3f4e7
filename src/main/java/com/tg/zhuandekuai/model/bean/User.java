/*
 * Profile of the signed-in user, stored as JSON by AppSpUtils.saveUser and read back by getUser,
 * so every field is part of the saved format: renaming or removing one drops that value from data
 * already on the device. A new User has empty strings, zero numbers and isNeedBindWechat true,
 * which is what getUser returns before anything is saved.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 用户信息
 * certifyState：1 未认证，2 审核中，3 已认证，4 未通过
 */
public class User {
    private String id = "";
    private String user_name = "";
    private String avatar = "";
    private String mobile = "";
    private String inviteCode = "";
    //邀请人昵称，未绑定邀请码时为空
    private String invitePerson = "";
    /**
     * Codes 1 to 4 as listed above; a new User holds 0, which matches none of them.
     */
    private int certifyState;
    private String certifyStateTitle = "";
    private String groupName = "";
    //余额
    private float cashAmount;
    //累计佣金
    private float totalCommission;
    //徒弟（一级好友）人数
    private int subordCount;
    //推广（领取的任务）数
    private int promotionCount;
    private String alipay_account = "";
    private boolean isBindAliPayAccount;
    /**
     * Starts true, so a user not yet saved, or whose JSON lacks this key, counts as needing WeChat
     * binding, because Gson keeps initializer values for absent keys.
     */
    private boolean isNeedBindWechat = true;
    private int bind_alipay_reward;
    private int bind_wechat_reward;
    private int reg_reward;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInvitePerson() {
        return invitePerson;
    }

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getCertifyStateTitle() {
        return certifyStateTitle;
    }

    public void setCertifyStateTitle(String certifyStateTitle) {
        this.certifyStateTitle = certifyStateTitle;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public float getCashAmount() {
        return cashAmount;
    }

    /**
     * Two decimals in the default locale, e.g. 12.5f gives "12.50"; a locale that uses comma
     * decimals would give "12,50".
     */
    public String getCashAmountForStr() {
        return String.format("%.2f", cashAmount);
    }

    public String getTotalCommissionForStr() {
        return String.format("%.2f", totalCommission);
    }

    public String getSubordCountForStr() {
        return String.valueOf(subordCount);
    }

    public String getPromotionCountForStr() {
        return String.valueOf(promotionCount);
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public boolean isBindAliPayAccount() {
        return isBindAliPayAccount;
    }

    public boolean isNeedBindWechat() {
        return isNeedBindWechat;
    }

    public int getBind_alipay_reward() {
        return bind_alipay_reward;
    }

    public int getBind_wechat_reward() {
        return bind_wechat_reward;
    }

    public int getReg_reward() {
        return reg_reward;
    }
}
