/*
 * Shows one task's detail screen and lets the user claim it, open its upload step, share it, copy
 * its share text and save or play its pictures or videos. The task and its kind (link, photo or
 * video) arrive as the intent extras "data" and "type". showUi shapes the layout from the kind,
 * and getData then requests the full detail. Every HTTP reply comes back to onSuccess or an error
 * callback, which tell requests apart by the RequestInfo code: 0 for detail, 10 for claiming, 15
 * for review images. Downloads run on the shared TaskQueueThread and report back through
 * updateHandler. setResult(1) tells the caller that the task's state changed.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.tg.zhuandekuai.Constant;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.TaskDetailPhotoFontAdapter;
import com.tg.zhuandekuai.customview.CustomGridView;
import com.tg.zhuandekuai.customview.LableIndexUI;
import com.tg.zhuandekuai.customview.dialog.DialogView;
import com.tg.zhuandekuai.customview.dialog.LoadView;
import com.tg.zhuandekuai.customview.dialog.LoginView;
import com.tg.zhuandekuai.customview.dialog.VideoPlayerView;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.interfaces.DialogSureClick;
import com.tg.zhuandekuai.interfaces.DownloadListener;
import com.tg.zhuandekuai.interfaces.WxLoginStatus;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.ImageUpdate;
import com.tg.zhuandekuai.model.bean.ImageUrl;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.CastImageDataUtils;
import com.tg.zhuandekuai.util.DialogUtils;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.FileUtils;
import com.tg.zhuandekuai.util.StringUtils;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;
import com.tg.zhuandekuai.util.upload.DownloadAndUpload;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import indi.liyi.viewer.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//参数type为TYPE 数据参数data为MyTask 结果码为1，说明任务状态发生变化
public class TaskDetailActivity extends BaseActivity implements Callback.OnReloadListener, HttpCallbackListener, WxLoginStatus, DialogSureClick {

    /**
     * The what-codes for updateHandler messages. They are sent by the save and video-play paths,
     * and each one selects a branch in handleMessage.
     */
    private static final int SAVE_SUCCESS = 4;
    private static final int SAVE_FAIL = 5;
    private static final int SAVE = 6;
    private static final int SAVE_SUCCESS_PLAY = 7;
    /**
     * Set to this activity in init and used as the Context for dialogs, toasts and file paths,
     * including from the worker thread.
     */
    private Context mContext;
    private LoginView loginView;
    private DialogView dialogView;
    private LoadView loadView;
    private LableIndexUI indexUI;
    private VideoPlayerView videoPlayerView;

    /**
     * Holds ImageUrl items: the task's album from the last detail reply, or an empty list before
     * that. save and the video tap cast each entry to ImageUrl and read its URL.
     */
    private List listData;//网格数据
    private List listUpdate;
    /**
     * Filled by the request-15 reply with one ImageUpdate per review image URL, and cleared when
     * the task is back in state 1.
     */
    private List listReview;//审核图片

    TaskDetailPhotoFontAdapter mAdapter;
    /**
     * Read from the intent in showUi and never changed afterwards. It selects the layout, the
     * adapter mode, the tap behaviour and the save behaviour.
     */
    private TYPE type;
    private UMImage umImage;
    /**
     * Starts as the intent's task and is replaced by the server's "mission" object on every detail
     * reply. All buttons read whichever copy is current.
     */
    private MyTask myTask;

    @BindView(R.id.tv_taskdetail_share)
    TextView tvShare;

    //图文
    @BindView(R.id.llyt_taskdetail_link)
    LinearLayout llytLink;//链接
    @BindView(R.id.iv_taskdetail_link)
    ImageView ivLink;//链接照片
    @BindView(R.id.tv_taskdetail_linktitle)
    TextView tvTitleLink;
    @BindView(R.id.llyt_taskdetail_link_content)
    LinearLayout llytLinkContent;
    @BindView(R.id.tv_taskdetail_linkremaks)
    TextView tvRemarksLink;

    //图片
    @BindView(R.id.llyt_taskdetail_photofont)
    LinearLayout llytPhotoFont;
    @BindView(R.id.gv_taskdetail_photofont)
    CustomGridView gvTaskDetail;

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.tv_taskdeetail_findvideo)
    TextView tvFindVideo;
    @BindView(R.id.tv_taskdetail_commit)
    TextView tvCommit;
    @BindView(R.id.tv_taskdetail_copyshare)
    TextView tvCopyShare;
    @BindView(R.id.tv_taskdetail_saveimg)
    TextView tvSaveImg;//图片,视频保存
    @BindView(R.id.load_content)
    ScrollView scrollView;
    @BindView(R.id.imagePreivew)
    ImageViewer imagePreivew;

    @BindView(R.id.tv_taskdetail_yaoqiu)
    TextView tvYaoqiu;
    @BindView(R.id.tv_taskdetail_shareyu)
    TextView tvShareYu;
    @BindView(R.id.llyt_taskdeetail_findvideo)
    LinearLayout llytFindVideoInfo;
    @BindView(R.id.tv_taskdetail_checkinfo)
    TextView tvFindVideoInfo;
    @BindView(R.id.tv_taskdetail_billing_intro)
    TextView tvBilling;

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity (the
     * main thread). The queue worker posts here so that loader and toast calls happen on that
     * thread. Returning false is harmless because no other handler is chained. A message that the
     * worker posts after onDestroy is dropped here.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroyed()) return false;
            switch (msg.what) {
                case SAVE_SUCCESS:
                    loadView.dismiss();
                    Toast.makeText(mContext, type == TYPE.photo ? "图片保存成功：" + msg.obj + "张" : "视频保存完成", Toast.LENGTH_SHORT).show();
                    break;
                case SAVE_SUCCESS_PLAY:
                    loadView.dismiss();
                    videoPlayerView.setData((File) msg.obj);
                    videoPlayerView.show();
                    break;
                case SAVE_FAIL:
                    loadView.dismiss();
                    Toast.makeText(mContext, type == TYPE.photo ? "图片保存失败" : "视频保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case SAVE:
                    loadView.show();
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskdetail;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The order matters here. initView calls showUi, which reads myTask and type from the
        // intent. initData then calls getData, which needs myTask's id, so data loading has to
        // come after the view setup.
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        //-----------------布局设置为加载布局  开始-----------------
        View load = findViewById(R.id.load_content);
        // The ScrollView is handed to LoadSir so that loadService can swap it for the loading,
        // error or timeout page. This activity is the reload listener, so retrying goes through
        // onReload.
        loadService = LoadSir.getDefault().register(load, this);
        //-----------------布局设置为加载布局  结束-----------------
    }


    private void initView() {
        videoPlayerView = new VideoPlayerView(mContext);
        loginView = new LoginView();
        loginView.setWxLoginStatus(this);
        dialogView = new DialogView(mContext);
        loadView = new LoadView(mContext);

        listReview = new ArrayList();
        listData = new ArrayList();
        listUpdate = new ArrayList();

        tv_title.setText("任务详情");

        // Runs before the adapter is built because it sets type, and the adapter is constructed
        // with that value.
        showUi();
        mAdapter = new TaskDetailPhotoFontAdapter(mContext, type);
        // Starts with the empty list. The real album is set only after the detail reply arrives.
        mAdapter.setItems(listData);
        gvTaskDetail.setAdapter(mAdapter);
    }

    private void initData() {
        getData();
    }

    private void showUi() {
        // Both extras are required, because the switch below and getData dereference them.
        myTask = (MyTask) getIntent().getSerializableExtra("data");
        type = (TYPE) getIntent().getSerializableExtra("type");
        switch (type) {
            // Link tasks show the link card and the share button but hide saving. Photo and video
            // tasks show the grid, and only video shows the video info row.
            case link:
                llytLink.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
                tvCopyShare.setVisibility(View.VISIBLE);
                tvSaveImg.setVisibility(View.GONE);
                llytFindVideoInfo.setVisibility(View.GONE);
                break;
            case photo:
                llytPhotoFont.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.GONE);
                tvCopyShare.setVisibility(View.VISIBLE);
                tvSaveImg.setVisibility(View.VISIBLE);
                llytFindVideoInfo.setVisibility(View.GONE);
                break;
            case video:
                llytPhotoFont.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.GONE);
                tvCopyShare.setVisibility(View.VISIBLE);
                tvSaveImg.setVisibility(View.VISIBLE);
                llytFindVideoInfo.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick(R.id.common_head_left)
    @Override
    public void back() {
        finish();
    }

    /**
     * The grid position is used as an index into listData, so the adapter's items must keep
     * listData's order.
     */
    @OnItemClick(R.id.gv_taskdetail_photofont)
    public void onitemClick1(final int position) {
        if (type == TYPE.photo) {
            if (indexUI == null)
                indexUI = new LableIndexUI(false);
            // Photos open in the in-page ImageViewer. The index overlay is created on the first
            // tap and reused after that.
            CastImageDataUtils.lookPhoto(mContext, listData, gvTaskDetail, position, imagePreivew, indexUI);
        } else if (type == TYPE.video) {
            // The loader is shown before either branch. It is dismissed by the SAVE_SUCCESS_PLAY
            // or SAVE_FAIL handler, whichever arrives.
            loadView.show();
            //获取视频下载地址
            final String url = ((ImageUrl) listData.get(position)).getImage_url();
            // The local name is the URL's last path segment. For example, ".../v/abc.mp4" gives
            // abc.mp4 in the video folder, so a video that was fetched before is played without
            // downloading it again.
            final File file = new File(FileUtils.getVideoRootPath(mContext), url.substring(url.lastIndexOf("/") + 1));
            if (!file.exists()) {
                TaskQueueThread.getInstance().put(new Runnable() {
                    @Override
                    public void run() {
                        //下载视频
                        try {
                            // The url read at the tap is downloaded, so a detail refresh meanwhile
                            // does not change which video lands in the file.
                            DownloadAndUpload.downloadFile(mContext, url, FileUtils.getVideoRootPath(mContext), new DownloadListener() {
                                @Override
                                public void onDownloadSuccess() {
                                    // This callback may run off the main thread, so the File is
                                    // posted to updateHandler. The handler dismisses the loader
                                    // and opens the player.
                                    Message message = new Message();
                                    message.obj = file;
                                    message.what = SAVE_SUCCESS_PLAY;
                                    updateHandler.sendMessage(message);
                                }

                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadFailed() {
                                    // Failure is posted the same way, so the loader is dismissed
                                    // and a failure toast is shown.
                                    Message message = new Message();
                                    message.obj = file;
                                    message.what = SAVE_FAIL;
                                    updateHandler.sendMessage(message);
                                }
                            });
                        } catch (Exception e) {
                            // A thrown exception is reported like a failed download, so the loader
                            // never stays on screen.
                            Message message = new Message();
                            message.obj = file;
                            message.what = SAVE_FAIL;
                            updateHandler.sendMessage(message);
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // The cached file still goes through the handler, so both cases share one place
                // that dismisses the loader and starts playback.
                Message message = new Message();
                message.obj = file;
                message.what = SAVE_SUCCESS_PLAY;
                updateHandler.sendMessage(message);
            }
        }
    }

    @OnClick(R.id.llyt_taskdetail_link)
    public void toLinkDetail() {
        Intent intent = new Intent(TaskDetailActivity.this, WebViewActivity.class);
        // WebViewActivity receives the share link under the extra "data".
        intent.putExtra("data", myTask.getShare_link());
        startActivity(intent);
    }

    @OnClick(R.id.tv_taskdetail_saveimg)
    public void saveimg() {
        // A null list is reported straight away as a save failure, and no worker task is queued.
        if (listData == null) {
            updateHandler.sendEmptyMessage(SAVE_FAIL);
        } else {
            save();
        }
    }

    private void save() {
        TaskQueueThread.getInstance().put(new Runnable() {
            @Override
            public void run() {
                // This is sent from the worker thread so that the loader appears on the main
                // thread.
                updateHandler.sendEmptyMessage(SAVE);
                int count = 0;
                // The loop reads listData on the worker thread, so it uses whichever list the
                // field holds while the loop runs.
                for (int i = 0; i < listData.size(); i++) {
                    // Each item has its own try, so one bad URL or failed download does not stop
                    // the rest.
                    try {
                        ImageUrl imageUrl = (ImageUrl) listData.get(i);
                        if (type == TYPE.photo) {
                            //保存图片
                            String url = imageUrl.getImage_url();
                            // Everything from the last "?" onward is dropped before saving. For
                            // example, "a/b.jpg?w=100" is saved from "a/b.jpg".
                            if (url.contains("?")) {
                                String imageUrl1 = url.substring(0, url.lastIndexOf("?"));
                                if (DownloadAndUpload.saveImg(mContext, imageUrl1, FileUtils.getPhotoRootPath(mContext))) {
                                    // count only includes photos that saveImg reported as saved.
                                    // Video downloads here pass no listener and are not counted.
                                    count++;
                                }
                            } else {
                                if (DownloadAndUpload.saveImg(mContext, url, FileUtils.getPhotoRootPath(mContext))) {
                                    count++;
                                }
                            }
                        } else if (type == TYPE.video) {
                            //视频
                            DownloadAndUpload.downloadFile(mContext, imageUrl.getImage_url(), FileUtils.getVideoRootPath(mContext), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sent even when count is 0. For photos the toast then reports 0 saved, and for
                // videos it reports the save as finished.
                Message message = new Message();
                message.what = SAVE_SUCCESS;
                message.obj = count;
                updateHandler.sendMessage(message);
            }
        });
    }

    @OnClick(R.id.tv_taskdetail_copyshare)
    public void copyshare() {
        // Copies the current task's share text to the clipboard. After a detail reply, that text
        // comes from the server's copy of the task.
        StringUtils.copy(myTask.getShare_content(), mContext);
        Toast.makeText(mContext, "分享语复制成功", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_taskdetail_share)
    public void share() {
        // showUi makes this button visible only for link tasks, but the switch also handles video.
        // Any other kind does nothing.
        switch (type) {
            case link:
                sharLink();
                break;
            case video:
                sharVideo();
                break;
        }
    }

    @OnClick(R.id.tv_taskdetail_commit)
    public void commit() {
        // The claim request is sent only when the user is logged in, has not joined yet, and there
        // is room: a nums_limit of 0 means no limit. For example, with limit 5 and 5 joined, the
        // method returns here.
        if (AppSpUtils.isLogin(loginView, getSupportFragmentManager(), TAG)) {
            if (!myTask.isParticipate()) {
                if (myTask.getNums_limit() == 0) {
                    //不限制
                    loadView.show();
                    getDataCommitTask();
                } else {
                    if (myTask.getJoin_nums() >= myTask.getNums_limit()) {
                        //已达上限
                        return;
                    } else {
                        //可以领取
                        loadView.show();
                        getDataCommitTask();
                    }
                }
            }
        }

        // This uses myTask as it was before any claim reply, so a fresh claim reaches the upload
        // page only after the detail reload updates isParticipate and mission_state.
        if (myTask.isParticipate()) {
            //判断一下用户的该任务的状态 来决定如何显示
            if (myTask.getMission_state() == 1) {
                //进入上传图片页面
                Intent intent = new Intent(TaskDetailActivity.this, UpLoadImaglistActivity.class);
                intent.putExtra("data", myTask);
                intent.putExtra("type", type);
                // The upload page's result is handled in onActivityResult: result 1 reloads the
                // detail and shows the submitted dialog.
                startActivityForResult(intent, Constant.UPLOADIMAG_REQUEST_CODE);
            }
        }
    }

    /**
     * 图文分享
     */
    private void sharLink() {
        // The card posted to WeChat Moments uses the task image as its thumbnail, the share link
        // as its target, and the remarks as both title and description. The share text goes with
        // it.
        UMImage image = new UMImage(TaskDetailActivity.this, myTask.getImg_url());
        UMWeb web = new UMWeb(myTask.getShare_link());
        web.setTitle(myTask.getRemarks());
        web.setThumb(image);
        web.setDescription(myTask.getRemarks());
        new ShareAction(TaskDetailActivity.this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(myTask.getShare_content())
                .share();
    }

    /**
     * 视频分享
     */
    private void sharVideo() {
        // Shares the share link as a network video to WeChat Moments, with the task image as
        // thumbnail, the title as its title and the remarks as its description.
        UMImage image = new UMImage(TaskDetailActivity.this, myTask.getImg_url());
        UMVideo video = new UMVideo(myTask.getShare_link());
        //网络视频
        video.setTitle(myTask.getTitle());//视频的标题
        video.setThumb(image);//视频的缩略图
        video.setDescription(myTask.getRemarks());//视频的描述
        new ShareAction(TaskDetailActivity.this)
                .withMedia(video)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }

    @Override
    public void onReload(View v) {
        //重新加载
        loadService.showCallback(LoadingCallback.class);
        initData();
    }

    public void getData() {
        //请求接口
        HashMap<String, String> params = new HashMap<>();
        // Sends the task id and the logged-in user's id. The reply (code 0) includes whether this
        // user has joined the task and the task's state for them.
        params.put("id", myTask.getId());
        params.put("userId", AppSpUtils.getUser().getId());
        HttpHelper
                .getInstance(mContext)
                .request(TAG, new RequestInfo(0), Apis.TASK_DETAIL, params, this);
    }

    /**
     * Request code 10 claims the task. onSuccess reads the isNeedUpgrade and isNeedBindWechat
     * flags from its reply.
     */
    public void getDataCommitTask() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", myTask.getId());
        HttpHelper
                .getInstance(mContext)
                .request(TAG, new RequestInfo(10), Apis.TASK_GET, params, this);
    }

    //请求审核图片
    public void getDataForReviewImg() {
        HashMap<String, String> params = new HashMap<>();
        // This uses the user-mission id from the detail reply, not the task id. Its reply is
        // handled under code 15.
        params.put("userMissionId", myTask.getUserMissionId());
        HttpHelper
                .getInstance(mContext)
                .request(TAG, new RequestInfo(15), Apis.USER_TASK_REVIEW_IMGS, params, this);
    }

    @Override
    public void onSuccess(RequestInfo info, Object object) {
        // Every reply dismisses the shared loader first, whichever request it answers.
        loadView.dismiss();
        BaseResponse response = (BaseResponse) object;
        if (info.getRequestCode() == 10) {
            //领取任务
            if (response.getData().has("isNeedUpgrade")) {
                // When an upgrade is needed, the server's message is shown in a dialog whose
                // confirm button calls this.sureClick and opens ReviewActivity. Otherwise the
                // claim succeeded: the result is set to 1, the screen scrolls to the bottom and
                // the detail is reloaded.
                if (response.getData().get("isNeedUpgrade").getAsBoolean()) {
                    //是 提示
                    dialogView.setContext(response.getMessage());
                    dialogView.setContextColor(R.color.color_text_gray);
                    dialogView.show();
                    dialogView.setDialogSureClick(this);
                } else {
                    //不是  直接toast提示
                    setResult(1);
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                    // fullScroll is posted so that it runs after the pending layout pass.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                    getData();
                }
            }
            // This is checked separately from the upgrade flag, so a reply carrying both can open
            // the dialog twice. In this branch the confirm button only closes the dialog.
            if (response.getData().has("isNeedBindWechat")) {
                if (response.getData().get("isNeedBindWechat").getAsBoolean()) {
                    //是 提示
                    dialogView.setContext(response.getMessage());
                    dialogView.setContextColor(R.color.color_text_gray);
                    dialogView.show();
                    dialogView.setDialogSureClick(new DialogSureClick() {
                        @Override
                        public void sureClick() {
                            dialogView.dismiss();
                        }
                    });
                }
            }
        }
        // Code 14 is treated as a state change: the result is set to 1 and the detail is reloaded.
        if (info.getRequestCode() == 14) {
            setResult(1);
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
            getData();
        }
        if (info.getRequestCode() == 15) {
            //审核图片
            List<String> list = JsonTools.parseJsonArray(response.getData().get("imgUrlList").toString(), String.class);


            // The list is cleared first, so a repeated reply replaces the old review images
            // instead of adding to them.
            listReview.clear();
            for (int i = 0; i < list.size(); i++) {
                ImageUpdate imageUpdate = new ImageUpdate();
                imageUpdate.setServerFileName(list.get(i));
                imageUpdate.setImageSrc(list.get(i));
                listReview.add(imageUpdate);
            }
        }
        if (info.getRequestCode() == 0) {//获取任务详情
            loadService.showSuccess();
            // The server's mission replaces myTask, so all later clicks use the fresh state and
            // ids.
            myTask = JsonTools.parseModel(response.getData().getAsJsonObject("mission").toString(), MyTask.class);
            tvCommit.setVisibility(View.VISIBLE);
            // This may send request 15 for states 2 to 4, so a detail reply can lead to a second
            // request.
            showCommitForStatus(myTask);

            switch (type) {
                case link:
                    tvShareYu.setText(myTask.getShare_content());
                    tvTitleLink.setText(myTask.getTitle());
                    tvRemarksLink.setText(myTask.getRemarks());
                    //把说明换行
                    tvYaoqiu.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getHandle_intro())));
                    tvBilling.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getBilling_intro())));
                    DisplayImageUtil.displayImage(ivLink, myTask.getImg_url());
                    break;
                case photo:
                    tvSaveImg.setText("保存图片");
                    tvBilling.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getBilling_intro())));
                    tvShareYu.setText(myTask.getShare_content());
                    tvYaoqiu.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getHandle_intro())));
                    // listData is repointed to the album, while the adapter receives
                    // initDataList's version of it. Taps and saves read listData, and the grid
                    // shows the adapter's list.
                    listData = myTask.getMissionAlbumList();
                    mAdapter.setItems(CastImageDataUtils.initDataList(listData));
                    break;
                case video:
                    tvSaveImg.setText("保存视频");
                    tvBilling.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getBilling_intro())));
                    tvShareYu.setText(myTask.getShare_content());
                    tvYaoqiu.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getHandle_intro())));
                    listData = myTask.getMissionAlbumList();
                    mAdapter.setItems(CastImageDataUtils.initDataList(listData));
                    break;
            }
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object object) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) object;
        // Any failed request shows the server's message, but only a failed detail request (code 0)
        // replaces the page with the error view.
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_LONG).show();
        if (info.getRequestCode() == 0) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // An invalid token closes this screen after the message is shown.
        finish();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Only the detail request swaps the page for the error view. Other requests just show the
        // toast.
        if (info.getRequestCode() == 0) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Only the detail request swaps the page for the timeout view.
        if (info.getRequestCode() == 0) {
            loadService.showCallback(TimeoutCallback.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back logged in goes through send, which reloads the detail and marks the result
        // as changed.
        if (requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT) {
            send();
        }
        if (requestCode == Constant.UPLOADIMAG_REQUEST_CODE && resultCode == 1) {
            getData();
            DialogUtils.getCommitSuccessDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    //-----------------标注 1：待提交任务---------
    //-----------------标注 2：审批中---------
    //-----------------标注 3：已通过---------
    //-----------------标注 4：未通过---------
    private void showCommitForStatus(MyTask myTask) {
        // For a joined task, mission_state selects the button: 1 can still be submitted and clears
        // the review images, while 2 to 4 are disabled-looking and fetch the review images. A
        // state outside 1 to 4 leaves the button as it was.
        if (myTask.isParticipate()) {
            //参与了
            switch (myTask.getMission_state()) {
                case 1:
                    listReview.clear();
                    buttonStatus(tvCommit, R.drawable.bg_btn_gettask, "提交审核");
                    break;
                case 2:
                    getDataForReviewImg();
                    buttonStatus(tvCommit, R.drawable.bg_btn_click_uneble_gray, "审核中");
                    break;
                case 3:
                    getDataForReviewImg();
                    buttonStatus(tvCommit, R.drawable.bg_btn_click_uneble_gray, "已完成");
                    break;
                case 4:
                    getDataForReviewImg();
                    buttonStatus(tvCommit, R.drawable.bg_btn_click_uneble_gray, "不通过");
                    break;
            }
        } else {
            //没有参与
            if (myTask.getNums_limit() == 0) {
                //不限制
                buttonStatus(tvCommit, R.drawable.bg_btn_gettask, "领取任务");
            } else {
                if (myTask.getJoin_nums() >= myTask.getNums_limit()) {
                    //已达上限 显示已达上限
                    buttonStatus(tvCommit, R.color.gray, "任务已达上限");
                } else {
                    //可以领取
                    buttonStatus(tvCommit, R.drawable.bg_btn_gettask, "领取任务");
                }
            }
        }
    }

    /**
     * click is a resource id given to getDrawable as the background, so it can be a drawable or a
     * color (R.color.gray). The text is replaced every time.
     */
    private void buttonStatus(TextView tvCommit, int click, String msg) {
        tvCommit.setBackgroundDrawable(getResources().getDrawable(click));
        tvCommit.setText(msg);
    }

    @Override
    public void send() {
        // Called after login returns. The result is set to 1 and the detail is re-fetched with the
        // new user id.
        loadView.show();
        setResult(1);
        getData();
    }

    @Override
    public void sureClick() {
        // This is the confirm action of the upgrade dialog from the claim reply.
        startActivity(new Intent(mContext, ReviewActivity.class));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Queued messages are removed so that no save or play message reaches the dialogs after
        // the activity is gone.
        updateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
