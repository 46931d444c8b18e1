/*
 * Persistent record of one product, mapped to the PRODUCT table, holding its business type, model,
 * code, name, photo, wireless transport type, remark, IoT type and usages number as strings. The
 * constants list the accepted wireless and business type codes, and callers compare those strings
 * against typeCode and wirelessType. Only usagesNumber carries a SynchronizeField annotation.
 * toString prints every column and then appends the EntityBase text.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.entity.EntityBase;

/**
 * <产品>
 */
@Table(name = "PRODUCT")
public class Product extends EntityBase {
    /**
     * Codes stored in wirelessType, as the field comment lists them: 1 Bluetooth, 2 2G/3G, 3
     * headset audio, 4 WiFi.
     */
    public static final String WIRELESS_BT = "1";
    public static final String WIRELESS_GPRS = "2";
    public static final String WIRELESS_AUDIO = "3";
    public static final String WIRELESS_WIFI = "4";

    /**
     * Business type codes for typeCode, kept as three-digit strings so the leading zeros survive;
     * "006" is also the column default for deviceType in Temperature and TemperatureModel.
     */
    public static final String TYPE_BLOOD_PRESSURE_MONITOR = "000";
    public static final String TYPE_GLUCOMETER = "001";
    public static final String TYPE_OXYMETER = "004";
    public static final String TYPE_BODYFAT = "005";
    public static final String TYPE_TEMPERATURE = "006";
    public static final String OXYGEN_LOT_003 = "YU300";


    // 业务分类
    @Column(column = "typeCode")
    private String typeCode;

    // 业务分类名字
    @Column(column = "typeName")
    private String typeName;

    // 型号
    @Column(column = "modelCode")
    private String modelCode;

    // 型号名字
    @Column(column = "modelName")
    private String modelName;

    // 编码
    @Column(column = "productCode")
    private String productCode;

    // 产品名称
    @Column(column = "productName")
    private String productName;


    // 照片
    @Column(column = "productPhoto")
    private String productPhoto;


    // 无线传输类型wirelessType 1 蓝牙 2 2G/3G 3耳机 4 WiFi
    @Column(column = "wirelessType")
    private String wirelessType;

    @Column(column = "remark")
    private String remark;


    /**
     * A plain string column; no constant in this class lists its values.
     */
    @Column(column = "iotType")
    private String iotType;

    /**
     * The only field here with a SynchronizeField annotation, with stringType false even though
     * the field is a String. It starts as "2", so a new Product holds that value until
     * setUsagesNumber replaces it.
     */
    @Column(column = "usagesNumber")
    @SynchronizeField(stringType = false, syncName = "usagesNumber")
    private String usagesNumber = "2";

    /**
     * Leaves every field null except usagesNumber, which keeps its "2" default.
     */
    public Product(){}

    /**
     * Hands tableName to the EntityBase constructor; the field defaults are the same as in the
     * no-arg constructor.
     */
    public Product(String tableName) {
        super(tableName);
    }


    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public String getWirelessType() {
        return wirelessType;
    }

    public void setWirelessType(String wirelessType) {
        this.wirelessType = wirelessType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIotType() {
        return iotType;
    }

    public void setIotType(String iotType) {
        this.iotType = iotType;
    }

    public String getUsagesNumber() {
        return usagesNumber;
    }

    public void setUsagesNumber(String usagesNumber) {
        this.usagesNumber = usagesNumber;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes. usagesNumber is printed without quotes,
        // unlike the other strings, and the superclass text follows the closing brace.
        return "Product{" +
                "typeCode='" + typeCode + '\'' +
                ", typeName='" + typeName + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", modelName='" + modelName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productPhoto='" + productPhoto + '\'' +
                ", wirelessType='" + wirelessType + '\'' +
                ", remark='" + remark + '\'' +
                ", iotType='" + iotType + '\'' +
                ", usagesNumber=" + usagesNumber +
                "} " + super.toString();
    }
}
