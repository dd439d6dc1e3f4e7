/*
 * Lets a dialog hand its confirm click back to the screen that created it.
 */
package com.tg.zhuandekuai.interfaces;

/**
 * 对话框确定按钮点击
 */
public interface DialogSureClick {
    void sureClick();
}
