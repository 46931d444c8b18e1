/*
 * Response item with public fields for one bound or unbound device, and a toString that prints all
 * five.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 绑定/解绑设备的返回项
 */
public class BindingDeviceResp {
    public int id;
    public String userId;
    public String deviceId;
    public String sn;
    public String productModel;

    @Override
    public String toString() {
        return "BindingDeviceResp{id=" + id + ", userId='" + userId + "', deviceId='" + deviceId
                + "', sn='" + sn + "', productModel='" + productModel + "'}";
    }
}
