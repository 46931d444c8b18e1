/*
 * Holds one uid through a getter and setter; nothing checks it for null or emptiness.
 */
package com.norvefen.uhealth.data.model.remote.request;

/**
 * 删除胎心记录请求
 */
public class FetalDataDelete {
    /** 要删除的胎心记录 uid */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
