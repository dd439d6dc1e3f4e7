/*
 * Holds one static OSS client, together with the bucket, upload folder, endpoint and host that
 * come with the server's token, and runs blocking uploads, downloads and deletes on it. initOSS
 * requests the token through HttpHelper, builds the client with fixed STS credentials and posts
 * ALI_INIT_SUCCESS or ALI_INIT_FAIL on EventBus. initAutoOSS instead builds it with
 * MyOSSAuthCredentialsProvider, which refreshes credentials. The transfer methods wait on each
 * request and expect the client to exist; uploadImageForOSS queues initOSS and returns 500 when it
 * does not.
 */
package com.tg.zhuandekuai.util.oss;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.ImageUpdate;
import com.tg.zhuandekuai.model.bean.OssToken;
import com.tg.zhuandekuai.model.bean.PhotoChoose;
import com.tg.zhuandekuai.util.UriToPath;
import com.tg.zhuandekuai.util.handler.MessageEvent;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class OSSAlibaba {
    private static final String TAG = "OSS_ALIBABA";
    /**
     * Null until an init builds it; the failure, error and timeout callbacks of initOSS set it
     * back to null.
     */
    private static OSS ossClient;
    /**
     * Filled only by a successful initOSS; initAutoOSS uses whatever value is here, which is "" if
     * initOSS has not succeeded yet.
     */
    private static String endpoint = "";
    public static String bucketName = "";
    /**
     * Prefix of every uploaded object key; both initOSS and each credential refresh in
     * MyOSSAuthCredentialsProvider overwrite it.
     */
    public static String uploadFileFloder = "";
    /**
     * Put in front of an object key to form the returned server file name.
     */
    private static String host = "";

    /**
     * 初始化数据
     */
    public static void initOSS(){
        HashMap<String, String> params = new HashMap<>();
        // The request is asynchronous, so initOSS returns before the client exists; callers learn
        // the outcome from the EventBus message.
        HttpHelper.getInstance(MyApplication.getContext()).request(TAG, new RequestInfo(20), Apis.USER_OSS_TOKEN, params, new HttpCallbackListener() {
            @Override
            public void onSuccess(RequestInfo requestInfo, Object resultObject) {
                BaseResponse baseResponse = (BaseResponse) resultObject;
                 // The token arrives under data.assumeRoleResponse, as in
                 // MyOSSAuthCredentialsProvider; here the endpoint and host are also taken from
                 // it.
                 OssToken ossToken = JsonTools.parseModel(baseResponse.getData().get("assumeRoleResponse").toString(),
                        OssToken.class);
                bucketName = ossToken.getBucketName();
                uploadFileFloder = ossToken.getUploadFilePath();
                endpoint = ossToken.getEndpoint();
                host = ossToken.getHost();

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
                conf.setSocketTimeout(15 * 1000); // socket超时。
                conf.setMaxConcurrentRequest(5); // 最大并发请求数。
                conf.setMaxErrorRetry(2); // 失败后最大重试次数。
                // These credentials stay fixed for the life of this client; nothing here refreshes
                // them.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossToken.getAccessKeyId(),
                        ossToken.getAccessKeySecret(), ossToken.getSecurityToken());
                ossClient = new OSSClient(MyApplication.getInstance(), endpoint, credentialProvider, conf);
                // Posted after ossClient is assigned, so subscribers reacting to it can use the
                // client.
                EventBus.getDefault().post(new MessageEvent("ALI_INIT_SUCCESS"));
                Log.d(TAG, "初始化完成！");
            }

            @Override
            public void onFailure(RequestInfo requestInfo, Object resultObject) {
                ossClient = null;
                EventBus.getDefault().post(new MessageEvent("ALI_INIT_FAIL"));
            }

            @Override
            public void onError(RequestInfo requestInfo, String message) {
                ossClient = null;
                EventBus.getDefault().post(new MessageEvent("ALI_INIT_FAIL"));
            }

            @Override
            public void onTimeOut(RequestInfo requestInfo, String message) {
                ossClient = null;
                EventBus.getDefault().post(new MessageEvent("ALI_INIT_FAIL"));
            }

            // Leaves ossClient unchanged and posts no event.
            @Override
            public void onTokenInvalid(RequestInfo requestInfo, String message) {

            }
        });
    }

    /**
     * 动态初始化OSS(过期自动刷新凭证)
     */
    public static void initAutoOSS(){
        OSSAuthCredentialsProvider credentialProvider = new MyOSSAuthCredentialsProvider(Apis.USER_OSS_TOKEN);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        // Builds a client only when none exists, so after a successful initOSS this changes
        // nothing.
        if(ossClient == null){
            ossClient = new OSSClient(MyApplication.getInstance(), endpoint, credentialProvider, conf);
        }
    }



    /**
     * 文件上传（带监听）
     * @param bucketName bucket名字
     * @param fileType 文件存在的服务器文件夹名称
     * @param paths 待上传的图片
     * @param putCallbacks 上传状态监听
     * @return 上传结果，成功时data中包含上传成功的地址
     */
    public static BaseResponse uploadImageForOSS(String bucketName, String fileType, List<LocalMedia> paths, final OSSProgressCallback<PutObjectRequest> ... putCallbacks){
        final BaseResponse baseResponse = new BaseResponse();
        // With no client, no upload is attempted: initOSS is queued on TaskQueueThread and a 500
        // reply is returned at once, so the caller can retry after ALI_INIT_SUCCESS.
        if (ossClient == null){
            TaskQueueThread.getInstance().put(new Runnable() {
                @Override
                public void run() {
                    initOSS();
                }
            });
            baseResponse.setStatusCode(500);
            baseResponse.setMessage("正在初始化数据，请稍后");
            return baseResponse;
        }
        List<ImageUpdate> imageUploads = new ArrayList<>();
        // Files are uploaded one after another, each waiting for its own request to finish.
        for (int i = 0; i < paths.size(); i++) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                // With fileType "head", the key becomes uploadFileFloder + "/head/" + the
                // yyyy-MM-dd day + "/" + a random UUID + ".jpg", whatever the source format.
                String objectName = "/" + fileType + "/" + formatter.format(date) + "/" + UUID.randomUUID() + ".jpg";
                PutObjectRequest putObjectRequest = null;
                LocalMedia fileFromUri = paths.get(i);
                // Picks the source file in this order: the Android Q copy path if set, else the
                // compressed path if the media is compressed, else the original path.
                if (!TextUtils.isEmpty(fileFromUri.getAndroidQToPath())){
                    // 构造上传请求
                    putObjectRequest = new PutObjectRequest(bucketName, uploadFileFloder + objectName, fileFromUri.getAndroidQToPath());
                }else {
                    if (fileFromUri.isCompressed()){
                        putObjectRequest = new PutObjectRequest(bucketName, uploadFileFloder + objectName, fileFromUri.getCompressPath());
                    }else {
                        putObjectRequest = new PutObjectRequest(bucketName, uploadFileFloder + objectName, fileFromUri.getPath());
                    }
                }
                // Only the first progress callback is attached; any others are ignored.
                if (putCallbacks.length > 0) {
                    putObjectRequest.setProgressCallback(putCallbacks[0]);
                }
                OSSConfig.PutCallback putCallback = new OSSConfig.PutCallback();
                // waitUntilFinished blocks this thread until the put ends; only then are the
                // callback's result and request read.
                ossClient.asyncPutObject(putObjectRequest, putCallback).waitUntilFinished();
                // Only status 200 adds an entry. The server name is host plus object key, and the
                // submit name is the bare key that deleteFileForOSS later uses.
                if (putCallback.result.getStatusCode() == 200){
                    ImageUpdate imageUpdate=  new ImageUpdate();
                    imageUpdate.setServerFileName(host+ putCallback.request.getObjectKey());
                    imageUpdate.setSubmitFileName(uploadFileFloder + objectName);
                    imageUploads.add(imageUpdate);
                }
                StringBuilder builder = new StringBuilder();
                builder.append(host);
                builder.append(putCallback.request.getObjectKey());
                Log.d(TAG, "上传图片阿里云oss成功"+ builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // A NullPointerException aborts the whole batch with 500; any other exception only
                // skips this file.
                if (e instanceof NullPointerException){
                    baseResponse.setStatusCode(500);
                    baseResponse.setMessage("初始化服务失败！");
                    return baseResponse;
                }
            }
        }
        // One success is enough for 200, so a partly uploaded batch still reports success.
        // data.uploadFile holds the ImageUpdate list as a JSON string, e.g.
        // {"uploadFile":"[{...}]"}, so readers must parse it a second time.
        if (imageUploads.size() > 0){
            baseResponse.setStatusCode(200);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("uploadFile", new Gson().toJson(imageUploads));
            baseResponse.setData(jsonObject);
            baseResponse.setMessage("上传图片成功！");
        }else {
            baseResponse.setStatusCode(500);
            baseResponse.setMessage("上传图片失败！");
        }
        return baseResponse;
    }

    /**
     * 根据key从OSS下载文件
     * @param bucketName bucketName
     * @param objectName 下载文件的name
     * @param fileDir 保存目录
     * @return 文件已存在或下载成功时返回true
     */
    public static boolean downloadFileForOSS(String bucketName, String objectName, String fileDir){
        try {
            File file = new File(fileDir);
            if (!file.exists()){
                file.mkdirs();
            }
            // The local name is the part after the last '/': "a/b/c.jpg" gives "c.jpg", and a key
            // with no '/' is used whole because lastIndexOf gives -1.
            String fileName = objectName.substring(objectName.lastIndexOf("/")+1);
            // Any existing file of that name counts as downloaded; its content is not compared
            // with the object.
            if (new File(file, fileName).exists()){
                Log.e("下载保存文件", "文件已存在");
                return true;
            }
            GetObjectRequest getObj = new GetObjectRequest(bucketName, objectName);
            OSSConfig.GetCallback getCallback = new OSSConfig.GetCallback();
            // Blocks until the get ends; a non-200 status falls through to false.
            ossClient.asyncGetObject(getObj, getCallback).waitUntilFinished();
            if (getCallback.result.getStatusCode() == 200){
                // The content is saved as fileDir/fileName; a broken write leaves no half-written
                // file, which would count as downloaded.
                File target = new File(file, fileName);
                // Copies the object stream in 8 KB chunks; both streams close when the block ends.
                try (InputStream in = getCallback.result.getObjectContent(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    target.delete();
                    return false;
                }
                return true;
            }
        }catch (Exception e){

        }
        // Reached on a non-200 status or on any exception outside the copy, including one from a
        // null ossClient, since the catch above swallows them.
        return false;
    }

    /**
     * Decodes the chosen image's Uri into a Bitmap and saves it as a gallery file through
     * UriToPath, returning that file's absolute path, or null when no bitmap could be read.
     */
    private static String getFileforAndroidQ(PhotoChoose fileFromUri) {
        Bitmap bitmapFromUri = UriToPath.getBitmapFromUri(MyApplication.getContext(), fileFromUri.getUri());
        if (bitmapFromUri != null){
            File imageGalleryFile = UriToPath.getImageGalleryFile(MyApplication.getContext(), bitmapFromUri);
            return imageGalleryFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * 删除文件（按submitFileName逐个删除，全部删除成功时返回true）
     *
     * @param bucketName
     * @param urlStrs
     */
    public static boolean deleteFileForOSS(String bucketName, List<ImageUpdate> urlStrs){
        try {
            // Objects are deleted one by one by submit name. The first exception stops the loop
            // and returns false, and earlier deletions stay done. An empty list returns true.
            for (ImageUpdate imageUpdate : urlStrs) {
                ossClient.deleteObject(new DeleteObjectRequest(bucketName, imageUpdate.getSubmitFileName()));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
