/*
 * Lets a user upload one screenshot for account review, submit it, and browse past review records
 * and member groups. On start it registers the content view with LoadSir and requests the review
 * history (request code 16) and the group list (code 17); results come back through the
 * HttpCallbackListener methods and fill two adapters. Uploading first needs the OSS client, which
 * is initialised on TaskQueueThread and reported back as ALI_INIT_* EventBus messages that set
 * isinit. The upload also runs on that queue, and updateHandler relays its progress and final
 * response to the main thread. The resulting image is held in img until commit (code 12); leaving
 * without committing queues its deletion from OSS.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.GroupAdapter;
import com.tg.zhuandekuai.adapter.ReviewAdapter;
import com.tg.zhuandekuai.customview.CustomListView;
import com.tg.zhuandekuai.customview.LableIndexUI;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Group;
import com.tg.zhuandekuai.model.bean.ImageUpdate;
import com.tg.zhuandekuai.model.bean.Review;
import com.tg.zhuandekuai.util.AppGuideUtils;
import com.tg.zhuandekuai.util.CommonUtil;
import com.tg.zhuandekuai.util.DialogUtils;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.ScreenUtils;
import com.tg.zhuandekuai.util.fastclick.NoDoubleClickUtils;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;
import com.tg.zhuandekuai.util.oss.OSSAlibaba;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;

import indi.liyi.viewer.ImageLoader;
import indi.liyi.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for HTTP results, header clicks, LoadSir reloads and history-row taps, so
 * each of those callbacks lands in this class.
 */
public class ReviewActivity extends BaseActivity implements HttpCallbackListener, View.OnClickListener, Callback.OnReloadListener, AdapterView.OnItemClickListener {

    @BindView(R.id.llyt_review_content)
    ScrollView llytReviewContent;
    @BindView(R.id.lv_review)
    CustomListView lvReview;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.imagePreivew)
    ImageViewer imagePreivew;
    private Context mContext;
    private LoadView loadView;
    private CustomListView lvReviewGroup;
    LableIndexUI indexUI;
    //上传图片相关
    private Handler updateHandler;
    /**
     * What values for updateHandler: UPDATE carries upload progress and UPDATE_OVER carries the
     * final BaseResponse.
     */
    private static final int UPDATE = 0x01;
    private static final int UPDATE_OVER = 0x02;
    //添加头部
    private View headView;
    private ImageView iv_upload_bg;
    ImageView ivDelete;
    TextView tvCommit;
    TextView tvUpdate;
    ProgressBar progressBar;
    private List<Review> listData = new ArrayList<>();
    private List<Review> listGroup = new ArrayList<>();
    private ReviewAdapter reviewAdapter;
    private GroupAdapter groupAdapter;
    /**
     * Request code passed to the picker in chosePicture and matched in onActivityResult.
     */
    private int SELECT_IMAGE_CODE = 100;
    /**
     * The one uploaded image; null means nothing is uploaded. It is set on a successful
     * UPDATE_OVER, cleared on failure or delete, and getData dereferences it without a check.
     */
    private ImageUpdate img;
    /**
     * Set only by the ALI_INIT_* events; it gates picking an image and the OSS deletion done on
     * exit.
     */
    boolean isinit;
    /**
     * Becomes true after a successful commit, which stops back() and onKeyDown from deleting the
     * image the review now uses.
     */
    private boolean isCommitReview;

    @BindView(R.id.common_head_title)
    TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must be registered before initAliOSS can run, or the ALI_INIT_* result would be missed;
        // it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // mContext must be set before initHead, which uses it to build the adapters and footer
        // text.
        this.mContext = this;
        initLoad();
        initHead();
        initView();
        initData();
        initHandler();
        AppGuideUtils.loadMyVerify(mContext);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        updateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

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
        }
    }

    private void initAliOSS(){
        // Initialisation runs on the shared task queue; its outcome comes back only through the
        // EventBus handler above.
        TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                OSSAlibaba.initOSS();
            }
        });
    }

    private void initLoad() {
        // Wraps the content ScrollView in LoadSir pages; passing this makes onReload run when the
        // user taps a retry page.
        loadService = LoadSir.getDefault().register(findViewById(R.id.llyt_review_content), this);
    }

    private void initHead() {
        // Inflated without a parent because it is attached to lvReviewGroup as a footer further
        // down.
        headView = getLayoutInflater().inflate(R.layout.view_head_review, null);
        tvCommit = headView.findViewById(R.id.tv_review_commit);
        tvCommit.setOnClickListener(this);
        tvUpdate = headView.findViewById(R.id.tv_review_updateimage);
        iv_upload_bg = headView.findViewById(R.id.review_iv_img);
        tvUpdate.setOnClickListener(this);
        lvReviewGroup = findViewById(R.id.lv_review_group);
        progressBar = headView.findViewById(R.id.probar_review_updateimage);
        ivDelete = headView.findViewById(R.id.iv_review_delete);
        ivDelete.setOnClickListener(this);
        ivDelete.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        reviewAdapter = new ReviewAdapter(this.mContext);
        lvReview.setAdapter(reviewAdapter);
        lvReview.setOnItemClickListener(this);
        reviewAdapter.setItems(listData);

        //添加组数据底部
        TextView tvFootText = new TextView(mContext);
        tvFootText.setBackgroundColor(getResources().getColor(R.color.white));
        tvFootText.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        tvFootText.setTextSize(14);
        tvFootText.setText("我们需要审核您的微信好友人数，根据您的好友人数划分不同的会员组，不同的会员组可接的任务数不同，一些指定的高级任务必须更高的会员组才可以接，好友人数越多，会员组越高(如下图)本页面用于您提交好友人数截图，给您划分会员组，如果您在审核完成之后，好友人数达到更高组别的要求，您也可以再次提交审核。");
        tvFootText.setPadding(ScreenUtils.dp2px(mContext, 18), ScreenUtils.dp2px(mContext, 15), ScreenUtils.dp2px(mContext, 18), ScreenUtils.dp2px(mContext, 20));
        tvFootText.setLineSpacing(ScreenUtils.dp2px(mContext, 5), 1);
        // Footers appear in the order added, so the explanation text sits below the group rows and
        // the upload/commit view sits below the text.
        lvReviewGroup.addFooterView(tvFootText);

        lvReviewGroup.addFooterView(headView);
        groupAdapter = new GroupAdapter(mContext);
        groupAdapter.setItems(listGroup);
        // The adapter is set after the footers, since older Android versions require footers to be
        // added before setAdapter.
        lvReviewGroup.setAdapter(groupAdapter);
        scrollToPosition(tvFootText);
    }

    private void scrollToPosition(View view) {
        // Waits 500 ms so layout has finished and window positions are real, then scrolls so
        // llyt_head_review_isshow sits 90 dp below the top. Example at density 3: a view at window
        // y 800 gives 800 - 270 = 530; a view at y 200 gives -70, clamped to 0.
        new Handler().postDelayed(() -> {
            View isShowView = headView.findViewById(R.id.llyt_head_review_isshow);
            int[] location = new int[2];
            isShowView.getLocationInWindow(location);
            int y = location[1] - ScreenUtils.dp2px(mContext, 90);
            if (y < 0) y = 0;
            llytReviewContent.smoothScrollTo(0, y);
        }, 500);
    }

    private void initData() {
        getDataForlist();
        getDataGroup();
    }

    private void initView() {
        loadView = new LoadView(mContext);
        tv_title.setText("用户审核");
    }

    private void initHandler() {
        // Created on the main thread in init, so its callback runs there and may touch views.
        // Returning false lets the message also reach the Handler's own handleMessage.
        updateHandler = new Handler(msg -> {
            switch (msg.what) {
                case UPDATE:
                    tvUpdate.setText("正在上传");
                    ivDelete.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // arg1 holds the 0 to 100 percentage computed in update().
                    progressBar.setProgress(msg.arg1);
                    break;
                case UPDATE_OVER:
                    loadView.dismiss();
                    progressBar.setVisibility(View.GONE);
                    // obj is the BaseResponse returned by uploadImageForOSS and posted at the end
                    // of update().
                    BaseResponse response = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                    // On status 200, the uploadFile field is parsed as a JSON array and only its
                    // first entry is kept as img. An empty array or any other status resets the
                    // header to its "upload" state.
                    if (response.getStatusCode() == 200) {
                        tvUpdate.setVisibility(View.GONE);
                        ivDelete.setVisibility(View.VISIBLE);
                        List<ImageUpdate> listUpdate = JsonTools.parseJsonArray(response.getData().get("uploadFile").getAsString(), ImageUpdate.class);
                        if (listUpdate.size() > 0) {
                            img = listUpdate.get(0);
                            if (img != null)
                                DisplayImageUtil.displayImage(iv_upload_bg, img.getServerFileName());
                        } else {
                            img = null;
                            tvUpdate.setText("上传审核图片");
                            tvUpdate.setVisibility(View.VISIBLE);
                            ivDelete.setVisibility(View.GONE);
                        }

                    } else {
                        img = null;
                        tvUpdate.setText("上传审核图片");
                        tvUpdate.setVisibility(View.VISIBLE);
                        ivDelete.setVisibility(View.GONE);
                    }
                    break;
            }
            return false;
        });
    }

    /*
     * 查看大图（仅显示图片格式的数据）
     * */
    public static void lookPhoto(Context mContext, List listData, AbsListView lv, int position, ImageViewer viewer, LableIndexUI ui) {
        viewer.overlayStatusBar(false)
                .viewData(listData)
                .bindViewGroup(lv)
                .imageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Object data, final ImageView imageView, final LoadCallback loadCallback) {
                        if (data == null)
                            return;
                        String url = data.toString();
                        if (url.contains("jpg") || url.contains("jpeg") || url.contains("png") || url.contains("gif")) {
                            DisplayImageUtil.displayTarget(mContext, url, new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    imageView.setImageDrawable(resource);
                                }
                            });
                        }
                    }
                })
                .playEnterAnim(true)
                .playExitAnim(true)
                .duration(300)
                .showIndex(true)
                .loadIndexUI(ui)
                .watch(position);
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        // Deletion is queued and finish() runs at once. The runnable reads isinit, img and
        // isCommitReview when it executes, not when it is queued.
        TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                if (isinit && img!=null && !isCommitReview){
                    List<ImageUpdate> listDelete = new ArrayList<>();
                    listDelete.add(img);
                    OSSAlibaba.deleteFileForOSS(OSSAlibaba.bucketName,listDelete);
                }
            }
        });
        finish();
    }

    /*
     * 查看大图
     * */
    private void lookPhoto(List listData, ListView lv, int position) {
        // Copies each record's certify_img into imageSrc before the viewer takes the list, as
        // onItemClick does for the static variant.
        for (int i = 0; i < listData.size(); i++) {
            Review taskProcessImage = (Review) listData.get(i);
            taskProcessImage.setImageSrc(taskProcessImage.getCertify_img());
        }
        if (indexUI == null)
            indexUI = new LableIndexUI(false);
        imagePreivew.overlayStatusBar(false)
                .viewData(listData)
                .bindViewGroup(lv)
                .imageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Object data, final ImageView imageView, final LoadCallback loadCallback) {
                        DisplayImageUtil.displayTarget(mContext, data.toString(), new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);

                            }
                        });
                    }
                })
                .playEnterAnim(true)
                .playExitAnim(true)
                .duration(300)
                .showIndex(true)
                .loadIndexUI(indexUI)
                .watch(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker with data is handled; a null or empty selection
        // does nothing.
        if (requestCode == SELECT_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0)
                return;
            else
                update(selectList);
        }
    }

    /**
     * 按键时调用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The image viewer gets the key first; if it consumes it (for example while a preview is
        // open), nothing else runs, including the deletion below.
        boolean bKeyDownHandler = imagePreivew.onKeyDown(keyCode, event);
        if (bKeyDownHandler) {
            return bKeyDownHandler;
        }
        // A Back key the viewer does not consume queues removal of an uploaded but uncommitted
        // image before default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                if (isinit && img!=null && !isCommitReview){
                    List<ImageUpdate> listDelete = new ArrayList<>();
                    listDelete.add(img);
                    OSSAlibaba.deleteFileForOSS(OSSAlibaba.bucketName,listDelete);
                }
            }
        });
        return super.onKeyDown(keyCode, event);
    }

    private void update(List<LocalMedia> selectList) {
        // The dialog stays up until UPDATE_OVER dismisses it.
        loadView.show();
        TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                // The upload blocks the queue thread. Progress callbacks arrive off the main
                // thread, so they are posted to updateHandler rather than touching views.
                BaseResponse response = OSSAlibaba.uploadImageForOSS(OSSAlibaba.bucketName, "user_review", selectList, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        // Percentage in long arithmetic before the cast. Example: 512000 of
                        // 1024000 bytes gives 51200000 / 1024000 = 50.
                        int currentProgress = (int) (currentSize * 100 / totalSize);
                        updateHandler.sendMessage(CommonUtil.createMessage(UPDATE, null, currentProgress));
                    }
                });
                // Sent through the same handler after every progress message, so the final state
                // always replaces the progress display.
                updateHandler.sendMessage(CommonUtil.createMessage(UPDATE_OVER, response));
            }
        });

    }

    /*
     * 数据请求
     * */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Needs img to be non-null; onClick checks this before calling. Request code 12 routes the
        // reply to the commit branch of onSuccess.
        map.put("certifyImg", img.getSubmitFileName());
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(12), Apis.USER_REVIEW, map, this);
    }

    public void getDataForlist() {
        HashMap<String, String> map = new HashMap<>();
        // Code 16 is the only request that drives the LoadSir page state in the callbacks below.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(16), Apis.USER_REVIEW_LIST, map, this);
    }

    public void getDataGroup() {
        HashMap<String, String> map = new HashMap<>();
        // Code 17 fills the member-group list; its failures only show a toast.
        HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(17), Apis.USER_REVIEW_GROUP, map, this);
    }

    /*
     * 成功回掉
     * */
    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        // Each reply is dispatched by request code; one reply matches at most one branch.
        loadView.dismiss();
        BaseResponse response = (BaseResponse) data;
        if (requestInfo.getRequestCode() == 12) {
            // Other subscribers are told to refresh user info. Closing the success dialog finishes
            // the screen.
            EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
            DialogUtils.getCommitSuccessDialog(this, (dialog, which) -> {
                finish();
            }).show();
            isCommitReview = true;
        }
        if (requestInfo.getRequestCode() == 17) {
            // The field is replaced with a new list and handed to the adapter again; the old list
            // is not kept.
            listGroup = JsonTools.parseJsonArray(response.getData().get("userGroupList").toString(), Group.class);
            groupAdapter.setItems(listGroup);
        }
        if (requestInfo.getRequestCode() == 16) {
            // The content page is shown before the list is filled, replacing the loading or error
            // page.
            loadService.showSuccess();
            listData = JsonTools.parseJsonArray(response.getData().get("userCertifyLogList").toString(), Review.class);
            reviewAdapter.setItems(listData);
        }
    }

    /*
     * 失败回掉
     * */
    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        // A server-side failure of the history request still shows the content page, with an empty
        // or old list, instead of an error page.
        if (requestInfo.getRequestCode() == 16) {
            loadService.showSuccess();
        }
    }

    /*
     * token失效
     * */
    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // An invalid token closes the screen after showing the message.
        finish();
    }

    /*
     * 连接错误
     * */
    @Override
    public void onError(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Only the history request switches to the error page, whose retry tap calls onReload.
        if (requestInfo.getRequestCode() == 16) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /*
     * 连接超时
     * */
    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == 16) {
            // Same rule as onError, but with the timeout page.
            loadService.showCallback(TimeoutCallback.class);
        }
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.tv_review_updateimage:
                // Before OSS is ready, the first tap only starts initialisation, so the user must
                // tap again after ALI_INIT_SUCCESS. When an image already exists, the tap does
                // nothing.
                if (isinit) {
                    if (img == null)
                        chosePicture();
                } else {
                    loadView.show();
                    Toast.makeText(mContext, "正在初始化客户端", Toast.LENGTH_SHORT).show();
                    initAliOSS();
                }
                break;
            case R.id.tv_review_commit:
                // Commit is refused until an upload has succeeded and set img.
                if (img == null) {
                    Toast.makeText(mContext, "请上传审核图片！", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadView.show();
                getData();
                break;
            case R.id.iv_review_delete:
                // Restores the sample picture and the upload button. The OSS deletion here runs
                // directly on the current thread, not through the task queue.
                iv_upload_bg.setImageResource(R.mipmap.ic_userreview_samplegraph);
                ivDelete.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
                if (img!=null) {
                    List<ImageUpdate> listDelete = new ArrayList<>();
                    listDelete.add(img);
                    OSSAlibaba.deleteFileForOSS(OSSAlibaba.bucketName,listDelete);
                    img=null;
                    tvUpdate.setText("上传审核图片");
                }
                break;
        }
    }

    @Override
    public void onReload(View v) {
        // Shows the loading page, then repeats both start-up requests; their results go through
        // onSuccess and onError as before.
        loadService.showCallback(LoadingCallback.class);
        getDataForlist();
        getDataGroup();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (indexUI == null)
            indexUI = new LableIndexUI(false);
        // Fills imageSrc from certify_img for every record. The position indexes listData
        // directly, since no header is added to lvReview.
        for (Review taskProcessImage : listData)
            taskProcessImage.setImageSrc(taskProcessImage.getCertify_img());
        lookPhoto(mContext, listData, lvReview, position, imagePreivew, indexUI);
    }

    private void chosePicture() {
        // Single-image gallery pick with compression for files over 600 KB. The result returns to
        // onActivityResult under SELECT_IMAGE_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(1)// 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isGif(false)// 是否显示gif图片
                .compress(true)// 是否压缩
                .selectionMedia(null)// 已选中的数据
                .minimumCompressSize(600)// 小于600kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(SELECT_IMAGE_CODE);
    }
}
