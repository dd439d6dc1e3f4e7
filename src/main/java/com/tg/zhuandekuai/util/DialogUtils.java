/*
 * Builders for two confirm-only alerts; both attach the caller's listener to the positive button.
 */
package com.tg.zhuandekuai.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.tg.zhuandekuai.R;

/**
 * 返回的对话框由调用方show
 */
public class DialogUtils {

    /**
     * 提交成功，请等待审核；只能通过按钮关闭
     */
    public static AlertDialog getCommitSuccessDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back presses and outside taps are ignored and the button is the one
        // way out.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.util_commit_success_title)
                .setMessage(R.string.util_commit_success_msg)
                .setPositiveButton(R.string.util_dialog_sure, listener)
                .setCancelable(false)
                .create();
    }

    /**
     * 红包奖励，显示金额amount（元）
     */
    public static AlertDialog getHongbaoDialog(Activity activity, String amount, DialogInterface.OnClickListener listener) {
        // amount is passed as a format argument, e.g. "5.00" fills the message placeholder; this
        // dialog stays cancelable, so the listener may never run.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.util_hongbao_title)
                .setMessage(activity.getString(R.string.util_hongbao_msg, amount))
                .setPositiveButton(R.string.util_dialog_sure, listener)
                .create();
    }
}
