/*
 * Holds one product record parsed from a server response, with ten string fields stored exactly as
 * the setters receive them. Eight getters pass their field through EncryptUtil.decryptDES on every
 * call, so the stored form is the server's encoded value and the plain value is produced on read.
 * Remark and uid are returned as stored. ProductsCallback reads each getter once to fill a
 * database Product entity.
 */
package com.norvefen.uhealth.model.net.responsebean;

import com.norvefen.uhealth.global.utils.EncryptUtil;

@SuppressWarnings("unused")
public class ProductBean {
    private String typeCode;
    private String typeName;
    private String modelCode;
    private String modelName;
    private String productCode;
    private String productName;
    private String photo;
    private String remark;
    private String wirelessType;
    private String uid;

    /**
     * Nothing is cached: each call repeats the EncryptUtil.decryptDES pass on the stored field, so
     * repeated reads cost the same each time.
     */
    public String getPRODUCT_CODE() {
        return EncryptUtil.decryptDES(productCode);
    }

    public String getPRODUCT_MODEL_CODE() {
        return EncryptUtil.decryptDES(modelCode);
    }

    public String getPRODUCT_MODEL_NAME() {
        return EncryptUtil.decryptDES(modelName);
    }

    public String getPRODUCT_NAME() {
        return EncryptUtil.decryptDES(productName);
    }

    public String getPRODUCT_PHOTO() {
        return EncryptUtil.decryptDES(photo);
    }

    /**
     * Unlike the neighbouring getters, remark is returned without the decryptDES pass, and the
     * same holds for getPRODUCT_UID.
     */
    public String getPRODUCT_REMARK() {
        return remark;
    }

    public String getPRODUCT_TYPE_CODE() {
        return EncryptUtil.decryptDES(typeCode);
    }

    public String getPRODUCT_TYPE_NAME() { return EncryptUtil.decryptDES(typeName);}

    public String getPRODUCT_UID() {
        return uid;
    }

    public String getPRODUCT_WIRELESS_TYPE() {
        return EncryptUtil.decryptDES(wirelessType);
    }

    /**
     * Setters store the value unchanged; any conversion happens only in the getters.
     */
    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.productCode = PRODUCT_CODE;
    }

    public void setPRODUCT_MODEL_CODE(String PRODUCT_MODEL_CODE) {
        this.modelCode = PRODUCT_MODEL_CODE;
    }

    public void setPRODUCT_MODEL_NAME(String productModelName) {
        this.modelName = productModelName;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.productName = PRODUCT_NAME;
    }

    public void setPRODUCT_PHOTO(String PRODUCT_PHOTO) {
        this.photo = PRODUCT_PHOTO;
    }

    public void setPRODUCT_REMARK(String PRODUCT_REMARK) {
        this.remark = PRODUCT_REMARK;
    }

    public void setPRODUCT_TYPE_CODE(String productTypeCode) {
        this.typeCode = productTypeCode;
    }

    public void setPRODUCT_TYPE_NAME(String productTypeName) {
        this.typeName = productTypeName;
    }

    public void setPRODUCT_UID(String PRODUCT_UID) {
        this.uid = PRODUCT_UID;
    }

    public void setPRODUCT_WIRELESS_TYPE(String PRODUCT_WIRELESS_TYPE) {
        this.wirelessType = PRODUCT_WIRELESS_TYPE;
    }
}
