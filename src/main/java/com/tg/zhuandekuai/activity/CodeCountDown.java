package com.tg.zhuandekuai.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.tg.zhuandekuai.R;

/**
 * The 60-second lock on a send-code button, as on the login screen: started once the server has
 * sent the SMS code, it ticks once a second and then lets the button send again.
 */
class CodeCountDown extends CountDownTimer {
    private final TextView tvCode;

    CodeCountDown(TextView tvCode) {
        super(60000, 1000);
        this.tvCode = tvCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvCode.setTextColor(tvCode.getResources().getColor(R.color.color_text_gray_qian));
        tvCode.setClickable(false);
        tvCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
    }

    @Override
    public void onFinish() {
        tvCode.setText("重新获取验证码");
        tvCode.setClickable(true);
        tvCode.setTextColor(tvCode.getResources().getColor(R.color.color_text_gray_shen));
    }
}
