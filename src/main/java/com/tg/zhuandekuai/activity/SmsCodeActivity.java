/*
 * Shared base for the screens that prove a mobile with an SMS code. A subclass calls initForm from
 * init to find the fields and wire the buttons; the send-code button validates the number and
 * sends request 4, and the submit button validates every field and hands a form map to submit.
 * onSuccess splits the replies: request 4 starts the 60-second lock, and any other code goes to
 * onSubmitted. initForm must run before any reply or onDestroy, because both use the timer it
 * creates.
 */
package com.tg.zhuandekuai.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;

import java.util.HashMap;

/**
 * A form that proves a mobile with an SMS code, as the login screen does: 获取验证码 sends the code
 * (request 4) and locks the button for 60 seconds; the checked form goes to the server as request 5.
 * Refusals and failures show their message.
 */
abstract class SmsCodeActivity extends BaseActivity implements HttpCallbackListener {

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    /**
     * Created in initForm and started only after request 4 succeeds, so a failed send leaves the
     * button clickable at once.
     */
    private CountDownTimer time;

    /** Sends the checked form as request 5. */
    protected abstract void submit(HashMap<String, String> form);

    /** The server's answer to request 5. */
    protected abstract void onSubmitted(BaseResponse res);

    /** Wires the title bar and the form; passwordId is 0 for a form without a password. */
    protected void initForm(int title, int mobileId, int codeId, int sendCodeId, int passwordId, int submitId) {
        ((TextView) findViewById(R.id.common_head_title)).setText(title);
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        etMobile = findViewById(mobileId);
        etCode = findViewById(codeId);
        // A null etPassword marks a form without a password; commit checks for it before reading
        // or sending one.
        etPassword = passwordId == 0 ? null : findViewById(passwordId);
        TextView tvCode = findViewById(sendCodeId);
        // Counts down 60 seconds in 1-second ticks; integer division makes 59,400 ms left read
        // "(59) 秒后可重新发送".
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Grey text and a disabled click are reapplied on every tick, so the button stays
                // locked for the whole count.
                tvCode.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
                tvCode.setClickable(false);
                tvCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
            }

            @Override
            public void onFinish() {
                tvCode.setText("重新获取验证码");
                tvCode.setClickable(true);
                tvCode.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
            }
        };
        // The number is checked before the request, so an invalid entry only shows a toast and
        // sends nothing.
        tvCode.setOnClickListener(v -> {
            if (verFicationPhone()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", etMobile.getText().toString());
                HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(4), Apis.LOGIN_GET_CODE, params, this);
            }
        });
        findViewById(submitId).setOnClickListener(v -> commit());
    }

    private boolean verFicationPhone() {
        // Only the trimmed length is checked: any 11 characters pass, so "13800138000" passes and
        // a 10-digit entry shows the format toast.
        if (etMobile.getText().toString().trim().length() != 11) {
            Toast.makeText(ctx, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void commit() {
        if (!verFicationPhone()) {
            return;
        }
        // Checks run in order mobile, code, password, and the first failure shows its toast and
        // stops, so only one message appears per tap.
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etPassword != null && TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            Toast.makeText(ctx, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Keys are mobile, verificationCode and, when the form has one, password; the subclass
        // adds its own keys before sending.
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", etMobile.getText().toString());
        form.put("verificationCode", etCode.getText().toString());
        if (etPassword != null) {
            form.put("password", etPassword.getText().toString());
        }
        submit(form);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        // Request 4 is the code send; every other code is the subclass's submit reply.
        if (requestInfo.getRequestCode() == 4) {
            time.start();
            Toast.makeText(ctx, res.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            onSubmitted(res);
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        Toast.makeText(ctx, ((BaseResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer update the text view after the screen
        // is gone.
        time.cancel();
    }
}
