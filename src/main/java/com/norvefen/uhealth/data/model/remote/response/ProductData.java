/*
 * Product description with nested type and model records, plus wireless type, breath, oxygen and
 * IoT mode ints and a usage count.
 */
package com.norvefen.uhealth.data.model.remote.response;

public class ProductData {

    public String uid;
    public ProductType productType;
    public String productTypeCode;
    public String productCode;
    public String productName;
    public String productUnit;
    public String productModelUID;
    public String productColor;
    public String productPhoto;
    public ProductModel productModel;
    public String productFlag;
    public int productWirelessType; // 0：无线外设（非蓝牙属性） 1：蓝牙连接终端 2：有线外设  10：动物的远程终端
    public String productRemark;
    public int breathMode;
    public int iotType;
    public int oxygenMode;
    /**
     * Field initializers run in the constructor, so a ProductData built with new starts at 2 here
     * and at 0 in the other int fields.
     */
    public int usagesNumber = 2; //usagesNumber默认值为2

    /**
     * ProductType and ProductModel are non-static inner classes, so they need an enclosing
     * ProductData to be constructed in Java.
     */
    public class ProductType {
        public String uid;
        public String productTypeCode;
        public String productTypeName;
        public String productTypeFlag; //0=无线外设  1=蓝牙连接终端
        public String productTypeRemark;
    }

    public class ProductModel {
        public String uid;
        public String productTypeUID;
        public String productModelCode;
        public String productModelName;
        public String productModelFlag;
        public String productModelRemark;
    }



}
