/*
 * Selectable withdrawal amount in whole yuan; select is mutable, so a caller can clear the old
 * choice and mark the new one, while money is fixed at construction.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * 可选的提现金额（元）及是否选中
 */
public class WithdrawLimit {
    private boolean select;
    private int money;

    public WithdrawLimit(boolean select, int money) {
        this.select = select;
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getMoney() {
        return money;
    }

    public String getMoneyStr() {
        return String.valueOf(money);
    }
}
