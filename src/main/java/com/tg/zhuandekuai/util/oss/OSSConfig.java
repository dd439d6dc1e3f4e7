/*
 * Holds two OSS completion callbacks that only record what the SDK hands them, in plain public
 * fields with no locking. Reading those fields only makes sense after the request's task has
 * finished. Both failure paths drop the exceptions and store a freshly made, empty result object.
 */
package com.tg.zhuandekuai.util.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * OSS请求回调：保存请求和结果，供waitUntilFinished()之后读取。
 * 失败时结果的statusCode为0，调用方据此跳过该文件。
 */
public class OSSConfig {

    public static class PutCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        /**
         * Written on the SDK's callback thread; null until either callback has run.
         */
        public PutObjectRequest request;
        public PutObjectResult result;

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            this.request = request;
            this.result = result;
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            this.request = request;
            // Never left null after a failure, so callers can read the result without a null
            // check.
            this.result = new PutObjectResult();
        }
    }

    public static class GetCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
        public GetObjectResult result;

        @Override
        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
            this.result = result;
        }

        @Override
        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // Same rule as PutCallback: an empty result rather than null.
            this.result = new GetObjectResult();
        }
    }
}
