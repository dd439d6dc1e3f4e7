/*
 * Stand-in for Qiyu customer service's ConsultSource (com.qiyukf.unicorn.api): no registry serves
 * that package, and the chat service is an outside one that can't be had. Written from its
 * caller, MineFragment.
 */
package com.qiyukf.unicorn.api;

/**
 * Where a customer-service request comes from: a page URI, its title and free custom data. The
 * stand-in opens no chat, so nothing of it is kept.
 */
public class ConsultSource {

    public ConsultSource(String uri, String title, String custom) {
    }
}
