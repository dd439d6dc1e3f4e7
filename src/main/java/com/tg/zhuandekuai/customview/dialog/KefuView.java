/*
 * A dialog over dialog_kefu. show() fills in the number from AppSpUtils each time it runs. The
 * copy button copies whatever text is shown, shows a toast, then closes the dialog.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.StringUtils;

/**
 * Shows the service QQ number stored under "QQ", with a button that copies it.
 */
public class KefuView extends Dialog {
    private TextView tvQQ;

    public KefuView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kefu);
        tvQQ = findViewById(R.id.tv_kefu_qq);
        findViewById(R.id.tv_kefu_copy).setOnClickListener(v -> {
            // Copies the text on screen, so the user gets exactly the number they saw, even if the
            // stored value has changed since.
            StringUtils.copy(tvQQ.getText().toString(), getContext());
            Toast.makeText(getContext(), "QQ号复制成功", Toast.LENGTH_SHORT).show();
            dismiss();
        });
    }

    /**
     * Reads the number when shown, as it is stored after the dialog is made.
     */
    @Override
    public void show() {
        tvQQ.setText(AppSpUtils.getStringValue("QQ"));
        super.show();
    }
}
