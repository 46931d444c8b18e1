/*
 * Request body reporting a device MAC address with its product type name and numeric type id.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class UpdataMacRequest {
    /**
     * mac地址
     */
    public String mac;

    /**
     * 产品类型名称
     */
    public String typeName;

    /**
     * 产品类型id
     */
    public int category;

    /**
     * Category is the numeric type id, passed alongside the type name rather than looked up from
     * it.
     */
    public UpdataMacRequest(String mac, String typeName, int category) {
        this.mac = mac;
        this.typeName = typeName;
        this.category = category;
    }
}
