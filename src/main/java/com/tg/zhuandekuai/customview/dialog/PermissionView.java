/*
 * Holds a public PermissionAdapter that the host fills with the denied permissions and that
 * lv_permission displays. Its single button takes its label and its action from setBtbText.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.PermissionAdapter;

/**
 * Lists the denied permissions (through mAdapter) with one button: type 1 asks again, type 2 opens
 * the settings page. It cannot be cancelled; the host dismisses it once the permissions are granted.
 */
public class PermissionView extends Dialog {
    public PermissionAdapter mAdapter;
    private TextView tvBtn;

    public PermissionView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        mAdapter = new PermissionAdapter(context);
        ((ListView) findViewById(R.id.lv_permission)).setAdapter(mAdapter);
        tvBtn = findViewById(R.id.tv_permission_btn);
    }

    public void setBtbText(int type, View.OnClickListener listener) {
        // Type 1 shows the ask-again label. Every other value, not only 2, shows the settings
        // label. Each call replaces the previous listener.
        tvBtn.setText(type == 1 ? R.string.str_ui_permission_again : R.string.str_ui_permission_setting);
        tvBtn.setOnClickListener(listener);
    }
}
