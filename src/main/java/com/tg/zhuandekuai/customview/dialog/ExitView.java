/*
 * Presets the title and the message; the caller still supplies the sure click.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.content.Context;

/**
 * The app's exit confirmation.
 */
public class ExitView extends DialogView {

    public ExitView(Context context) {
        super(context);
        setTitle("温馨提示");
        setContext("确定退出应用吗?");
    }
}
