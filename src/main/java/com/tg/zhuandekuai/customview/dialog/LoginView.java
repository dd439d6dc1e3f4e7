/*
 * Offers two ways to log in. The phone button closes the dialog and starts LoginActivity from the
 * host activity with Constant.TOLOGIN_REQUEST, so the result reaches the activity's
 * onActivityResult. The WeChat button checks that WeChat is installed, registers an auth listener
 * on WXEntryActivity, then calls MyApplication.wxLogin(). The code that reaches that listener is
 * posted to LOGIN_WECHAT. A returned token is stored and announced on EventBus, then the dialog
 * closes and send() is called.
 */
package com.tg.zhuandekuai.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.LoginActivity;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.WxLoginStatus;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CommonUtil;
import com.tg.zhuandekuai.util.ToastUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks a logged-out user to log in by phone (LoginActivity, whose result the host handles) or
 * WeChat; a WeChat login closes the dialog and calls send() on its WxLoginStatus.
 */
public class LoginView extends DialogFragment {
    /**
     * Must be set before a WeChat login succeeds, because success calls send() on it.
     */
    private WxLoginStatus wxLoginStatus;

    public LoginView() {
        // Theme 0 keeps the default dialog theme; only the title is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setWxLoginStatus(WxLoginStatus wxLoginStatus) {
        this.wxLoginStatus = wxLoginStatus;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        view.findViewById(R.id.tv_loginview_phone).setOnClickListener(v -> {
            dismiss();
            getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.TOLOGIN_REQUEST);
        });
        view.findViewById(R.id.tv_loginview_wechat).setOnClickListener(v -> wechatLogin());
        return view;
    }

    private void wechatLogin() {
        // The auth callback captures the application context, and that callback may run after the
        // dialog and its activity are gone.
        Context context = getActivity().getApplicationContext();
        if (!CommonUtil.isWeChatAppInstalled(context)) {
            ToastUtils.showToast("您还未安装微信");
            return;
        }
        // Registered before wxLogin() is called, so a code delivered back through WXEntryActivity
        // finds a listener waiting.
        WXEntryActivity.setAuthListener(code -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("wxCode", code);
            // Request code 6 marks this call for the shared callback types, and the form body
            // carries the code as wxCode.
            HttpHelper.getInstance(context).request("LoginView", new RequestInfo(6), Apis.LOGIN_WECHAT, params, new HttpCallbackListener() {
                @Override
                public void onSuccess(RequestInfo requestInfo, Object response) {
                    BaseResponse res = (BaseResponse) response;
                    // A success without a token is ignored: no toast appears and the dialog stays
                    // open.
                    if (res.getData().has("token")) {
                        // The token is stored before the event is posted, so requests made by
                        // LOGIN_SUCCESS subscribers already carry it.
                        AppSpUtils.setValue(Constant.TOKEN, res.getData().get("token").getAsString());
                        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "weixin"));
                        // The host may be stopped behind WeChat.
                        dismissAllowingStateLoss();
                        wxLoginStatus.send();
                    }
                }

                @Override
                public void onFailure(RequestInfo requestInfo, Object response) {
                    // A failure carries a BaseResponse, so the server's own message is shown.
                    ToastUtils.showToast(((BaseResponse) response).getMessage());
                }

                @Override
                public void onTokenInvalid(RequestInfo requestInfo, String msg) {
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onError(RequestInfo requestInfo, String msg) {
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onTimeOut(RequestInfo requestInfo, String msg) {
                    ToastUtils.showToast(msg);
                }
            });
        });
        MyApplication.wxLogin();
    }
}
