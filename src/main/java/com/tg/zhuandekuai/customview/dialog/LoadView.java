/*
 * A dialog with no title bar over dialog_load. setCancelable(false) blocks back presses and
 * outside taps, so the code that shows it must also dismiss it.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.tg.zhuandekuai.R;

/**
 * Loading dialog the user cannot cancel. A Dialog may be shown while showing and dismissed while
 * not showing, so show() and dismiss() are safe to repeat.
 */
public class LoadView extends Dialog {

    public LoadView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load);
        setCancelable(false);
    }
}
