/*
 * Lets the user pick gallery images, upload them to object storage, show them in a grid and submit
 * their names for review of the task passed in the intent extra "data". The grid's add tile (a
 * ViewData whose image source is an Integer) first makes sure the storage client is initialised,
 * with the result arriving as an EventBus message, and then opens the picker. Picked images are
 * uploaded on TaskQueueThread, and updateHandler carries progress and results back to the main
 * thread to refresh listReview and the adapter. Submitting sends request code 14, and
 * isStartUpdataImg blocks leaving the screen until an HTTP callback clears it.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.TaskDetailReviewAdapter;
import com.tg.zhuandekuai.customview.CustomGridView;
import com.tg.zhuandekuai.customview.LableIndexUI;
import com.tg.zhuandekuai.customview.dialog.DialogView;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.DialogSureClick;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.ImageUpdate;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CastImageDataUtils;
import com.tg.zhuandekuai.util.StringUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;
import com.tg.zhuandekuai.util.oss.OSSAlibaba;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;

import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.ViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpLoadImaglistActivity extends BaseActivity implements HttpCallbackListener {
    @BindView(R.id.imagePreivew)
    ImageViewer imagePreivew;
    @BindView(R.id.gv_upload_imagelist_lookreview)
    CustomGridView gvLookReview;

    TaskDetailReviewAdapter mAdapterReview;
    /**
     * Backing list for the grid: uploaded ImageUpdate entries and possibly a trailing add tile,
     * which clearAdd removes before new items are appended.
     */
    private List listReview = new ArrayList();

    //开始上传
    private boolean isStartUpdataImg = false;
    private Context mContext;

    private MyTask myTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_imagelist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        initView();
    }

    private DialogView dialogView;
    private LoadView loadView;
    /**
     * True only after the EventBus message ALI_INIT_SUCCESS; it gates opening the picker and the
     * remote cleanup on exit.
     */
    private boolean isinit;

    private void initView() {
        loadView = new LoadView(mContext);
        dialogView = new DialogView(mContext);
        mAdapterReview = new TaskDetailReviewAdapter(mContext);
        mAdapterReview.setEdit(true);
        // The adapter is handed listReview itself, so later changes to the list appear after the
        // next setItems call.
        mAdapterReview.setItems(listReview);
        gvLookReview.setAdapter(mAdapterReview);

        getIntentData();
    }

    private void getIntentData() {
        myTask = (MyTask) getIntent().getSerializableExtra("data");
    }

    @OnItemClick({R.id.gv_upload_imagelist_lookreview})
    public void onitemClick2(int position) {
        // An Integer image source marks the add tile, so a tap on it starts picking or client
        // setup, while a tap on any other item opens the full-screen preview.
        if (((ViewData) mAdapterReview.getItem(position)).getImageSrc() instanceof Integer) {
            if (isinit) {
                chosePicture();
            } else {
                loadView.show();
                // The picker is not opened here; the user must tap the add tile again after the
                // init success message arrives.
                initAliOSS();
                Toast.makeText(mContext, "正在初始化客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (indexUI == null) {
                // Created once, then reused for every later preview.
                indexUI = new LableIndexUI(false);
            }
            CastImageDataUtils.lookPhoto(mContext, listReview, gvLookReview, position, imagePreivew, indexUI);
        }
    }


    @OnClick({R.id.tv_imagelist_commit})
    public void upDataImgList() {
        // An adapter count of 1 counts as no uploaded images, so submission needs at least two
        // items.
        if (mAdapterReview.getCount() > 1) {
            loadView.show();
            getDataForReview();
        } else Toast.makeText(mContext, "上传审核图片后才能提交审核", Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交审核
     */
    public void getDataForReview() {
        HashMap<String, String> map = new HashMap<>();
        map.put("missionId", myTask.getId());
        // The submitted names of all ImageUpdate entries are joined with a comma separator, for
        // example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
        map.put("reviewImgUrls", StringUtils.listToString(initImgList(listReview), ","));
        // Request code 14 is what onSuccess checks to set the result and close the screen.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(14),
                Apis.USER_TASK_REVIEW, map, this);
        // Set right after queuing the request so that back presses are swallowed until a callback
        // clears it.
        isStartUpdataImg = true;
    }

    private List<String> initImgList(List<ImageUpdate> listReview) {
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < listReview.size(); i++) {
            // Skips entries that are not ImageUpdate, such as an add tile, so only uploaded files
            // are submitted.
            if (listReview.get(i) instanceof ImageUpdate) {
                imgUrls.add(listReview.get(i).getSubmitFileName());
            }
        }
        return imgUrls;
    }

    /**
     * Request code that onActivityResult matches to handle the picker's result.
     */
    private int SELECT_IMAGE_CODE = 100;

    private void chosePicture() {
        // Multi-select gallery of images only, 1 to 9 per pick, with no camera button and no GIFs;
        // images of 600 KB or more are compressed before they are returned.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)//单选并返回
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isGif(false)// 是否显示gif图片 true or false
                .compress(true)// 是否压缩 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(600)// 小于600kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(SELECT_IMAGE_CODE);
    }

    private void initAliOSS() {
        // Init runs on the task queue thread, and its outcome comes back through the EventBus
        // handler below.
        TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                OSSAlibaba.initOSS();
            }
        });
    }

    /**
     * Delivered on the main thread, so the loading view, toasts and list can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String messgae = event.getMessgae();
        switch (messgae) {
            case "ALI_INIT_SUCCESS":
                isinit = true;
                loadView.dismiss();
                Toast.makeText(mContext, "初始化成功", Toast.LENGTH_SHORT).show();
                break;
            case "ALI_INIT_FAIL":
                isinit = false;
                loadView.dismiss();
                Toast.makeText(mContext, "初始化失败", Toast.LENGTH_SHORT).show();
                break;
            case "REMOVE_IMG":
                // The event object carries the grid position as text, for example "2" removes
                // listReview.get(2).
                int position = Integer.parseInt(event.getObject().toString());
                List<ImageUpdate> removeitem = new ArrayList<>();
                removeitem.add((ImageUpdate) listReview.get(position));
                // The single remote file is deleted before the local entry is removed, while the
                // position still points to it.
                OSSAlibaba.deleteFileForOSS(OSSAlibaba.bucketName, removeitem);
                listReview.remove(position);
                clearAdd();
                mAdapterReview.setItems(listReview);
                break;
        }
    }


    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        // While the review request is pending the back button does nothing.
        if (isStartUpdataImg) return;
        //如果当前任务正在审核中 并且进入审核开始截图了，那么关闭页面提示删除图片
        if (myTask.getMission_state() == 1 && mAdapterReview.getItemList().size() > 1) {
            checkHasImgBack();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the screen stays open until the request finishes.
        if (isStartUpdataImg) return true;
        // The preview gets the key first, so back closes an open preview before it affects the
        // screen.
        boolean onKeyDown = imagePreivew.onKeyDown(keyCode, event);
        if (onKeyDown) return onKeyDown;
        //如果当前任务正在审核中 并且进入审核开始截图了，那么关闭页面提示删除图片
        if (myTask.getMission_state() == 1 && mAdapterReview.getItemList().size() > 1) {
            checkHasImgBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkHasImgBack() {
        showDialogView("温馨提示", "您当前有上传的图片，但未提交审核，确定要退出吗?", new DialogSureClick() {
            @Override
            public void sureClick() {
                // Cleanup runs on the queue thread, and finish() does not wait for it; remote
                // deletion happens only if the storage client was initialised.
                if (listReview.size() > 0)
                    TaskQueueThread.getInstance().put(new Runnable() {
                        @Override
                        public void run() {
                            if (isinit) {
                                for (int i = 0; i < listReview.size(); i++) {
                                    if (!(listReview.get(i) instanceof ImageUpdate)) {
                                        listReview.remove(i);
                                    }
                                }
                                OSSAlibaba.deleteFileForOSS(OSSAlibaba.bucketName, listReview);
                            }
                        }
                    });
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMAGE_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing selection uploads nothing.
                    if (images == null || images.size() == 0) return;
                    startUpdate(images);
                }
            }
        }
    }

    private void startUpdate(List images) {
        TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                // Messages go through updateHandler because this Runnable runs off the main
                // thread: what 1 shows loading, 2 means success with the response and 3 means
                // failure.
                Message message = new Message();
                message.what = 1;
                updateHandler.sendMessage(message);
                BaseResponse response = OSSAlibaba.uploadImageForOSS(OSSAlibaba.bucketName, "task_review", images);
                Log.d("上传图片", response.getMessage());
                // Only status 200 counts as success; any other status takes the failure path and
                // shows the response message.
                if (response.getStatusCode() == 200) {
                    Message message1 = new Message();
                    message1.what = 2;
                    message1.obj = response;
                    updateHandler.sendMessage(message1);
                } else {
                    Message message1 = new Message();
                    message1.what = 3;
                    message1.obj = response;
                    updateHandler.sendMessage(message1);
                }
            }
        });
    }

    /**
     * Built as a field on the main thread without an explicit Looper, so it handles messages on
     * the main thread's looper.
     */
    private Handler updateHandler = new Handler(message -> {
        switch (message.what) {
            case 1:
                loadView.show();
                break;
            case 2:
                loadView.dismiss();
                BaseResponse responseOk = (BaseResponse) message.obj;
                Toast.makeText(mContext, responseOk.getMessage(), Toast.LENGTH_SHORT).show();
                // The response's "uploadFile" field is a JSON array string parsed into ImageUpdate
                // items, which are appended after the add tile is removed.
                List<ImageUpdate> imgUrls = JsonTools.parseJsonArray(responseOk.getData().get("uploadFile").getAsString(),
                        ImageUpdate.class);
                clearAdd();
                listReview.addAll(imgUrls);
                mAdapterReview.setItems(CastImageDataUtils.initDataList(listReview));
                break;
            case 3:
                loadView.dismiss();
                BaseResponse responseFail = (BaseResponse) message.obj;
                Toast.makeText(mContext, responseFail.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
        // Returning false lets Handler.handleMessage run as well after this callback.
        return false;
    });

    /**
     * 删除添加项
     */
    private void clearAdd() {
        // Removes only a last item that is the add tile (a ViewData with an Integer image source);
        // an empty list or a real image at the end is left unchanged.
        if (listReview.size() > 0) if (listReview.get(listReview.size() - 1) instanceof ViewData
                && ((ViewData) listReview.get(listReview.size() - 1)).getImageSrc() instanceof Integer)
            listReview.remove(listReview.size() - 1);

    }

    private LableIndexUI indexUI;

    /**
     * 提示删除对话框
     */
    private void showDialogView(String title, String content, DialogSureClick dialogSureClick) {
        dialogView.setTitle(title);
        dialogView.setContext(content);
        dialogView.setContextColor(R.color.color_text_gray);
        dialogView.setDialogSureClick(dialogSureClick);
        dialogView.show();
    }


    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", myTask.getId());
        map.put("userId", AppSpUtils.getUser().getId());
        // Request code 0 ties failures of this request to the error and timeout pages shown in the
        // callbacks below.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(0),//请求码，用于刷新界面
                Apis.TASK_DETAIL,//api
                map,//请求参数
                this);//接口回调
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        isStartUpdataImg = false;
        loadView.dismiss();
        // Only the review submission (code 14) sets result 1 and closes the screen; other
        // successes only clear the loading state.
        if (requestInfo.getRequestCode() == 14) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object responseFailed) {
        isStartUpdataImg = false;
        loadView.dismiss();
        BaseResponse response = (BaseResponse) responseFailed;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_LONG).show();
        // The full-page error view is shown only for the detail request (code 0); the other
        // failures show just a toast.
        if (requestInfo.getRequestCode() == 0) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        isStartUpdataImg = false;
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        // An invalid token closes the screen after clearing the pending flag.
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        isStartUpdataImg = false;
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == 0) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String timeout) {
        loadView.dismiss();
        isStartUpdataImg = false;
        Toast.makeText(mContext, timeout, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == 0) {
            loadService.showCallback(TimeoutCallback.class);
        }
    }
}
