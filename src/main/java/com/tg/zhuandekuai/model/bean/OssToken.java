/*
 * Read-only bundle of short-lived storage credentials and the upload target, filled only by
 * parsing since it has no setters. accessKeyId, accessKeySecret and securityToken work only as one
 * set and stop working at expiration, so code that keeps this object must check that time before
 * reusing it.
 */
package com.tg.zhuandekuai.model.bean;

/**
 * OSS临时凭证及上传位置：对象名为uploadFilePath开头，访问地址为host加对象名
 */
public class OssToken {
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";
    //ISO8601，如 2024-01-01T08:00:00Z
    private String expiration = "";
    private String bucketName = "";
    private String endpoint = "";
    private String host = "";
    private String uploadFilePath = "";

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getHost() {
        return host;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }
}
