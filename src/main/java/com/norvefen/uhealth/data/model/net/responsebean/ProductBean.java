/*
 * Holds one product record from a server response, keeping each field in exactly the string form
 * it was set with and decoding most of them only when read. Eight getters pass their field through
 * EncryptUtil.decryptDES on every call, so repeated reads repeat the decoding and no decoded value
 * is kept. The remark and UID getters return the stored value untouched. Setters never encode, so
 * whatever is set is what later goes through decryptDES.
 */
package com.norvefen.uhealth.data.model.net.responsebean;

import com.norvefen.uhealth.global.utils.EncryptUtil;

public class ProductBean {

    /**
     * Each field holds the raw value as set, not the decoded text the matching getter returns.
     */
    private String PRODUCT_TYPE_CODE;
    private String PRODUCT_TYPE_NAME;
    private String PRODUCT_MODEL_CODE;
    private String PRODUCT_MODEL_NAME;
    private String PRODUCT_CODE;
    private String PRODUCT_NAME;
    private String PRODUCT_PHOTO;
    private String PRODUCT_REMARK;
    private String PRODUCT_WIRELESS_TYPE;
    private String PRODUCT_UID;

    /**
     * Decodes on each call instead of caching, so the result always reflects the field's current
     * raw value.
     */
    public String getPRODUCT_TYPE_CODE() {
        return EncryptUtil.decryptDES(PRODUCT_TYPE_CODE);
    }

    public void setPRODUCT_TYPE_CODE(String PRODUCT_TYPE_CODE) {
        this.PRODUCT_TYPE_CODE = PRODUCT_TYPE_CODE;
    }

    public String getPRODUCT_TYPE_NAME() {
        return EncryptUtil.decryptDES(PRODUCT_TYPE_NAME);
    }

    public void setPRODUCT_TYPE_NAME(String PRODUCT_TYPE_NAME) {
        this.PRODUCT_TYPE_NAME = PRODUCT_TYPE_NAME;
    }

    public String getPRODUCT_MODEL_CODE() {
        return EncryptUtil.decryptDES(PRODUCT_MODEL_CODE);
    }

    public void setPRODUCT_MODEL_CODE(String PRODUCT_MODEL_CODE) {
        this.PRODUCT_MODEL_CODE = PRODUCT_MODEL_CODE;
    }

    public String getPRODUCT_MODEL_NAME() {
        return EncryptUtil.decryptDES(PRODUCT_MODEL_NAME);
    }

    public void setPRODUCT_MODEL_NAME(String PRODUCT_MODEL_NAME) {
        this.PRODUCT_MODEL_NAME = PRODUCT_MODEL_NAME;
    }

    public String getPRODUCT_CODE() {
        return EncryptUtil.decryptDES(PRODUCT_CODE);
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_NAME() {
        return EncryptUtil.decryptDES(PRODUCT_NAME);
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getPRODUCT_PHOTO() {
        return EncryptUtil.decryptDES(PRODUCT_PHOTO);
    }

    public void setPRODUCT_PHOTO(String PRODUCT_PHOTO) {
        this.PRODUCT_PHOTO = PRODUCT_PHOTO;
    }

    /**
     * Unlike the other descriptive fields, the remark is returned exactly as stored, with no
     * decryptDES step.
     */
    public String getPRODUCT_REMARK() {
        return PRODUCT_REMARK;
    }

    public void setPRODUCT_REMARK(String PRODUCT_REMARK) {
        this.PRODUCT_REMARK = PRODUCT_REMARK;
    }

    public String getPRODUCT_WIRELESS_TYPE() {
        return EncryptUtil.decryptDES(PRODUCT_WIRELESS_TYPE);
    }

    public void setPRODUCT_WIRELESS_TYPE(String PRODUCT_WIRELESS_TYPE) {
        this.PRODUCT_WIRELESS_TYPE = PRODUCT_WIRELESS_TYPE;
    }

    /**
     * The UID is also returned raw, so it can be compared directly with values that were never
     * decoded.
     */
    public String getPRODUCT_UID() {
        return PRODUCT_UID;
    }

    public void setPRODUCT_UID(String PRODUCT_UID) {
        this.PRODUCT_UID = PRODUCT_UID;
    }
}
