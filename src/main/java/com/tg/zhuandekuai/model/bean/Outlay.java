/*
 * Read-only withdrawal record; amount and state arrive as display strings and are shown as text,
 * with no parsing or mapping here.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 提现记录，amount如 "10.00"，state如 "审核中"
 */
public class Outlay {
    private String remarks = "";
    private String withdrawTime = "";
    private String amount = "";
    private String state = "";

    public String getRemarks() {
        return remarks;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }
}
