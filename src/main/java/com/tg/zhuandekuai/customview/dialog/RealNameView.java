/*
 * Checks the two fields on the device, then hands the request to HttpHelper with the caller's
 * listener and closes at once. The outcome reaches only that listener, on the main thread. Reusing
 * one instance keeps the typed values between shows.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;

import java.util.HashMap;

/**
 * Asks for the real name and ID number and sends them (USER_REALNAME, request code 7) to the
 * listener given.
 */
public class RealNameView extends Dialog {
    private EditText etName;
    private EditText etIdCard;

    public RealNameView(Context context, HttpCallbackListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_realname);
        etName = findViewById(R.id.et_realname_name);
        etIdCard = findViewById(R.id.et_realname_idcard);
        findViewById(R.id.tv_realname_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_realname_sure).setOnClickListener(v -> {
            // Input is trimmed, so a field holding only spaces counts as empty.
            String name = etName.getText().toString().trim();
            String idCard = etIdCard.getText().toString().trim();
            // If either field is empty, a toast appears and the dialog stays open so the user can
            // fix it; nothing is sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                Toast.makeText(getContext(), "请填写真实姓名和身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("realName", name);
            params.put("idCard", idCard);
            // The server receives the fields realName and idCard; code 7 lets the listener tell
            // this response apart from others.
            HttpHelper.getInstance(getContext()).request("RealNameView", new RequestInfo(7), Apis.USER_REALNAME, params, listener);
            // The dialog closes without waiting for the reply, so errors appear only through the
            // listener.
            dismiss();
        });
    }

    public void showRealName() {
        show();
    }
}
