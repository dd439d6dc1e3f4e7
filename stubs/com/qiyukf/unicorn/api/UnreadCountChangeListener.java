/*
 * Stand-in for Qiyu customer service's UnreadCountChangeListener (com.qiyukf.unicorn.api): no
 * registry serves that package, and the chat service is an outside one that can't be had.
 * Written from its caller, MineFragment.
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
