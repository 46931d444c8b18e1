/*
 * One device already bound to the user, with private fields behind getters and setters. Its five
 * fields match those of BindingDeviceResp, and its toString prints all of them.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 用户已绑定的物联网设备
 */
public class GetUserDeviceResp {
    /**
     * The numeric id is separate from the string deviceId and sn.
     */
    private int id;
    private String userId;
    private String deviceId;
    private String sn;
    private String productModel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    @Override
    public String toString() {
        return "GetUserDeviceResp{id=" + id + ", userId='" + userId + "', deviceId='" + deviceId
                + "', sn='" + sn + "', productModel='" + productModel + "'}";
    }
}
