/*
 * A dialog with no title bar over dialog_view. Callers fill it through setTitle and setContext,
 * and they must set a DialogSureClick before 确定 is tapped, because that click calls it.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.interfaces.DialogSureClick;

/**
 * Confirmation dialog: title, message, 取消 and 确定. 确定 closes it and calls the sure click.
 */
public class DialogView extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private DialogSureClick dialogSureClick;

    public DialogView(Context context) {
        super(context);
        // This must come before setContentView, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            // The dialog closes before the callback runs, so a callback that shows the dialog
            // again is not undone.
            dismiss();
            dialogSureClick.sureClick();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the layout's title view, not the window title, which the no-title feature
        // removed.
        tvTitle.setText(title);
    }

    public void setContext(String content) {
        tvContent.setText(content);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setContextColor(int colorRes) {
        tvContent.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setDialogSureClick(DialogSureClick dialogSureClick) {
        this.dialogSureClick = dialogSureClick;
    }
}
