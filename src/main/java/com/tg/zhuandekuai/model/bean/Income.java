/*
 * Read-only income row whose amount is kept as the server's decimal string rather than a number,
 * so no rounding happens here.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 收入记录，amount如 "5.00"
 */
public class Income {
    private String remarks = "";
    private String add_time = "";
    private String amount = "";

    public String getRemarks() {
        return remarks;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAmount() {
        return amount;
    }
}
