/*
 * Carries an EventBus message: a name string, plus an optional payload that stays null when the
 * one-argument constructor is used.
 */
package com.tg.zhuandekuai.util.handler;

/**
 * EventBus消息：消息名和可选的附带数据
 */
public class MessageEvent {
    private String messgae;
    private Object object;

    public MessageEvent(String messgae) {
        this(messgae, null);
    }

    public MessageEvent(String messgae, Object object) {
        this.messgae = messgae;
        this.object = object;
    }

    public String getMessgae() {
        return messgae;
    }

    public Object getObject() {
        return object;
    }
}
