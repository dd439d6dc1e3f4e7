/*
 * Screen where the user types an invitation code and submits it to the server. Pressing submit
 * checks that at least six characters were entered. It then shows the loading dialog and sends the
 * text as inviteCode to the USER_INVITECODE endpoint, with this activity as the listener. Each of
 * the five callbacks dismisses the dialog and toasts a message. Only onSuccess also clears the
 * field, closes the screen and posts UPDATE_USER_INFO on the EventBus.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.util.handler.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class InvitaitonCodeActivity extends BaseActivity implements HttpCallbackListener {

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.tv_feedback_commit)
    TextView tvCommit;
    @BindView(R.id.et_invitationcode_input)
    EditText etInvitationCode;
    private Context mContext;


    /**
     * Created once in initView and shown by commit(); whichever callback ends the request
     * dismisses it.
     */
    private LoadView loadView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitaitoncode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initDate();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_invitationcode));
        if(loadView==null){
            loadView = new LoadView(mContext);
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_feedback_commit)
    public void commit() {
        if (textVerification()) {
            loadView.show();
            getData();
        }
    }

    private boolean textVerification() {
        // Only a minimum length is enforced. "12345" is rejected with a toast, while "123456" or
        // any longer text passes, digits or not.
        if (etInvitationCode.getText().toString().length() < 6) {
            Toast.makeText(mContext, getString(R.string.str_invitationcode_codelength), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initDate() {

    }

    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // The raw field text is sent untrimmed, so the six-character check above counts any spaces
        // too.
        params.put("inviteCode", etInvitationCode.getText().toString());
        // Request code 0 is the only request this screen sends, so none of the callbacks look at
        // requestInfo.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0), Apis.USER_INVITECODE, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        etInvitationCode.setText("");
        // The response is cast to BaseResponse. Its message is what the toast shows, even though
        // finish() has already been called.
        BaseResponse res = (BaseResponse) response;
        finish();
        // Posted so that any EventBus subscriber keyed on this tag can refresh its user data after
        // the code is accepted.
        EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
        Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        BaseResponse res = (BaseResponse) response;
        // Failures are shown the same way as success, with the server's message, but the field
        // keeps its text so the user can correct it.
        Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
