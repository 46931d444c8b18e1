/*
 * Response carrying the device id, SN and product model found for a scanned code. It has getters,
 * setters and a toString that prints all three values.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 按外部编码（扫码得到的 SN）查到的设备产品
 */
public class GetDevProductResp {
    private String deviceId;
    private String sn;
    private String productModel;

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
        return "GetDevProductResp{deviceId='" + deviceId + "', sn='" + sn + "', productModel='" + productModel + "'}";
    }
}
