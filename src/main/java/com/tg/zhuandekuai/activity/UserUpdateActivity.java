/*
 * Profile screen that shows the avatar, name, invite code and mobile returned by USER_USERINFO,
 * and lets the name be changed. The activity is its own HTTP callback for two requests, told apart
 * by request code: 3 fetches the profile on start, and 0 sends a new name. Editing takes two
 * steps: commit() swaps the name label for an edit field and shows the header's right button, then
 * right() validates and sends the name. A LoadView is shown before each request and dismissed in
 * every callback.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserUpdateActivity extends BaseActivity implements HttpCallbackListener {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.iv_userupdate_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_userupdate_username)
    EditText etUsername;
    @BindView(R.id.tv_userupdate_username)
    TextView tvUsername;
    @BindView(R.id.tv_userupdate_code)
    TextView tvCode;
    @BindView(R.id.tv_userupdate_phone)
    TextView tvUserphone;

    private Context mContext;
    private LoadView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userupdate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext must be set before initView, which builds the LoadView with it.
        mContext=this;
        initView();
        initData();
    }

    private void initData() {
        loadView.show();
        getDataForInfo();
    }

    private void initView() {
        tvTitle.setText("个人信息");
        if (loadView==null){
            loadView=new LoadView(mContext);
        }
        tvRight.setText(getString(R.string.str_userupdate_commit));
        // The right button stays hidden until commit() enters edit mode.
        tvRight.setVisibility(View.GONE);
    }


    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object resultResponse) {

        BaseResponse baseResponse = (BaseResponse) resultResponse;

        loadView.dismiss();
        // Request code 3 is the profile fetch from getDataForInfo; any other code, here 0 from
        // getData, is treated as a successful name update.
        if (requestInfo.getRequestCode()==3){
            // The user object is read from the "user" key of the response data.
            User user= JsonTools.parseModel(baseResponse.getData().get("user").toString(),User.class);
            DisplayImageUtil.setImageCircle(ivPhoto,user.getAvatar(),R.mipmap.icon_default_man);
            tvUsername.setText(user.getUser_name());
            tvCode.setText(user.getInviteCode());
            tvUserphone.setText(user.getMobile());
        }else {
            closeUserEdit();
            //保存本地
            User user = AppSpUtils.getUser();
            // closeUserEdit has just copied the edited text into tvUsername, so this stores the
            // new name; reading the label before that call would store the old one.
            user.setUser_name(tvUsername.getText().toString());
            AppSpUtils.saveUser(user);
            //发出刷新
            EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
            //展示
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Leaves edit mode: it copies the typed name into the label, clears the field so the next edit
     * starts empty, and hides the keyboard.
     */
    private void closeUserEdit() {
        tvUsername.setVisibility(View.VISIBLE);
        etUsername.setVisibility(View.GONE);
        tvUsername.setText(etUsername.getText());
        etUsername.setText("");
        hideSoftKeyboard();
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object resultResponse) {
        loadView.dismiss();

        BaseResponse baseResponse = (BaseResponse) resultResponse;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String responseMsg) {
        loadView.dismiss();
        Toast.makeText(mContext, responseMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String responseMsg) {
        loadView.dismiss();
        Toast.makeText(mContext, responseMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String responseMsg) {
        loadView.dismiss();
        Toast.makeText(mContext, responseMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Sends the typed name under "userName" with request code 0, which onSuccess routes to the
     * update branch.
     */
    public void getData(){

        HashMap<String,String> map=new HashMap<>();
        map.put("userName",etUsername.getText().toString());

        HttpHelper.getInstance(mContext).request(TAG,new RequestInfo(0), Apis.USER_UPDATE,map, this);
    }

    /**
     * No parameters are sent; request code 3 selects the profile branch in onSuccess.
     */
    public void getDataForInfo(){

        HashMap<String,String> map=new HashMap<>();
        HttpHelper.getInstance(mContext).request(TAG,new RequestInfo(3), Apis.USER_USERINFO,map, this);
    }

    @OnClick(R.id.common_head_right_tv)
    public void right() {

        // Only an exactly empty string is rejected; a name made of spaces passes this check.
        if (etUsername.getText().toString().equals("")){
            Toast.makeText(mContext,getString(R.string.str_userupdate_nonename),Toast.LENGTH_SHORT).show();
        }else {
            loadView.show();
            getData();
            // The button is hidden once the request is sent; the edit field stays visible until a
            // successful update calls closeUserEdit.
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Enters edit mode by replacing the name label with the edit field and showing the right
     * button.
     */
    @OnClick(R.id.tv_userupdate_commit)
    public void commit() {
        tvUsername.setVisibility(View.GONE);
        etUsername.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
    }

}
