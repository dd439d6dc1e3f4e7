/*
 * Credential provider for the OSS SDK that gets temporary STS credentials by POSTing to the token
 * URL and reading the BaseResponse reply through JsonTools. As a side effect it copies the bucket
 * name and upload folder into OSSAlibaba's static fields. initAutoOSS hands it to the OSS client,
 * which calls getFederationToken when it needs credentials. Any failure is logged and yields null.
 */
package com.tg.zhuandekuai.util.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.OssToken;
import com.tg.zhuandekuai.util.json.JsonTools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 自动刷新oss凭证
 */
public class MyOSSAuthCredentialsProvider extends OSSAuthCredentialsProvider {
    private static final String TAG = "OSS_ALIBABA";
    String url;
    public MyOSSAuthCredentialsProvider(String url) {
        super(url);
        setAuthServerUrl(url);
        this.url = url;
    }
    @Override
    public OSSFederationToken getFederationToken() {
        try {
            // Sends a POST with no body and a 10-second connect timeout; no read timeout is set.
            URL stsUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("POST");

            //解析返回内容
            InputStream input = conn.getInputStream();
            String response = IOUtils.readStreamAsString(input, "utf-8");
            BaseResponse baseResponseObject = JsonTools.parseModel(response, BaseResponse.class);
            if (baseResponseObject.getStatusCode() == 200){
                // The token sits under data.assumeRoleResponse; its JSON text is parsed again into
                // an OssToken.
                OssToken ossToken = JsonTools.parseModel(baseResponseObject.getData().get("assumeRoleResponse").toString(),
                        OssToken.class);
                Log.e(TAG, "OSSTOKEN,"+"创建成功"+
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                // Each successful fetch overwrites the bucket and folder that later uploads in
                // OSSAlibaba use.
                OSSAlibaba.bucketName = ossToken.getBucketName();
                OSSAlibaba.uploadFileFloder = ossToken.getUploadFilePath();
                OSSFederationToken ossFederationToken = new OSSFederationToken(ossToken.getAccessKeyId(),
                        ossToken.getAccessKeySecret(), ossToken.getSecurityToken(), ossToken.getExpiration());
                return ossFederationToken;
            }else {
                // A non-200 reply is re-read with org.json to build a ClientException, which the
                // catch below turns into a null return.
                JSONObject object = new JSONObject(response);
                throw new ClientException("ErrorCode: " + object.getString("statusCode") + "| ErrorMessage: " + object.getString("message"));
            }
        } catch (Exception e) {
            Log.e(TAG, "OSSTOKEN,,"+"创建异常"+
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            e.printStackTrace();
            return null;
        }
    }
}
