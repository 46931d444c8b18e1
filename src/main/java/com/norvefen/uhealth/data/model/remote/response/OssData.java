/*
 * Holds the six fields of the temporary OSS upload credential that the server returns: key pair,
 * security token, bucket, endpoint and folder. Each field has a plain getter and setter with no
 * checks.
 */
package com.norvefen.uhealth.data.model.remote.response;

/**
 * 阿里云 OSS 临时上传凭证；folder 为对象所在目录
 */
public class OssData {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String endpoint;
    private String folder;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    @Override
    public String toString() {
        // Prints only bucket, endpoint and folder, so the key id, secret and token stay out of
        // logged output.
        return "OssData{bucket='" + bucket + "', endpoint='" + endpoint + "', folder='" + folder + "'}";
    }
}
