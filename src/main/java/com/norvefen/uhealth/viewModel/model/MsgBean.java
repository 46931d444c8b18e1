/*
 * Represents one entry in a message list. An int type picks the kind of entry from the constants
 * below, and the other fields carry the payload that kind uses: text, an image Uri or path, PDF
 * details, voice info or one of several card beans. Content is fixed at construction, while the
 * type can be replaced later. Each instance gets its own random UUID string, and hashCode uses it.
 * Most payload fields start null, the two flags start false, and answerStop and evaluate start as
 * empty strings, so reading those two never yields null unless null is set.
 */
package com.norvefen.uhealth.viewModel.model;

import android.net.Uri;

import java.util.UUID;

public class MsgBean {
    /**
     * Type codes are plain ints, not an enum, so any int can be stored. The positive codes run
     * from 0 to 14 without gaps, the two loading codes are negative, and the cancel code 777 lies
     * far outside that range.
     */
    public static final int TYPE_RECEIVED = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_IMAGE = 2;
    public static final int TYPE_SENT_PDF = 3;
    public static final int TYPE_SENT_HEALTH_CARD = 4;//发送健康信息卡片
    public static final int TYPE_COMPLETE_HEALTH_INFO = 5;//完善健康信息卡片
    public static final int TYPE_SENT_VOICE = 6;//语音
    public static final int TYPE_CARD_RECORD_NOTIFICATION = 7;//微信小程序获取个人健康档案通知卡片
    public static final int TYPE_DEVICE_DIRECT_CARD = 8;//设备直接问诊卡片
    public static final int TYPE_DEVICE_STORE = 9;//设备直接问诊卡片 进入商城卡片

    public static final int TYPE_DEVICE_SALE_QUESTION = 10;//发卡片 非商城连接的血压仪
    public static final int TYPE_DOCUMENT_UNSAVE = 11;//数字仪单独保存的文件数据
    public static final int TYPE_SHOW_BIND_DEVICE_RECORD_CARD = 12;//进入公众号时签约服务信息
    public static final int TYPE_CARD_MSG = 13;//卡片消息
    public static final int TYPE_HEALTH_REPORT_CARD = 14; //健康档案管理卡片
    public static final int TYPE_LOADING = -1;
    public static final int TYPE_LOADING_NET = -2;//网络问诊message用来展示loading
    public static final int TYPE_SENT_CANCEL = 777;//发送取消

    private int type;
    private String content;
    private Uri imageLocalPath;//加个图片的Uri
    private String imagePath;//网络上下载的地址
    private HealthCardDataBean healthCardDataBean;
    private NetModeQuoteBean netModeQuoteBean;//网络报价
    private HealthDataCardToServiceBean healthDataCardToServiceBean;
    private boolean fromHistory = false;
    private VoiceInfoBean voiceInfoBean;
    private boolean netQuote = false;
    private String pdfType;//当type为TYPE_SENT_PDF时 这个才有值
    private String pdfName;
    private String pdfPath;
    private String singleMessageId;//语音识别的消息id
    private String answerStop = "";//提问和回答之间添加一个暂停
    private String evaluate = "";//评价 1满意 0不满意
    /**
     * Set once for each object from a random UUID and never changed, because there is no setter.
     * Two beans with identical content still get different ids.
     */
    private String id = UUID.randomUUID().toString();


    /**
     * Only content and type are set here; content has no setter, so it keeps this value for the
     * object's life.
     */
    public MsgBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public boolean isNetQuote() {
        return netQuote;
    }

    public void setNetQuote(boolean netQuote) {
        this.netQuote = netQuote;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    /**
     * Hashes the per-instance id, so each bean's hash depends on its own UUID. equals is not
     * overridden and remains reference identity, which agrees with this hash.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public HealthCardDataBean getHealthCardDataBean() {
        return healthCardDataBean;
    }

    /**
     * This setter and those for the other payload beans, image fields and fromHistory lack the set
     * prefix, so JavaBeans-style tools that look for setX names will not treat them as setters.
     */
    public void healthCardDataBean(HealthCardDataBean healthCardDataBean) {
        this.healthCardDataBean = healthCardDataBean;
    }

    public NetModeQuoteBean getNetModeQuoteBean() {
        return netModeQuoteBean;
    }

    public void netModeQuoteBean(NetModeQuoteBean netModeQuoteBean) {
        this.netModeQuoteBean = netModeQuoteBean;
    }

    public HealthDataCardToServiceBean getHealthDataCardToServiceBean() {
        return healthDataCardToServiceBean;
    }

    /**
     * Writes healthDataCardToServiceBean, whatever the parameter is called; healthCardDataBean is
     * left unchanged.
     */
    public void healthDataCardToServiceBean(HealthDataCardToServiceBean healthCardDataBean) {
        this.healthDataCardToServiceBean = healthCardDataBean;
    }

    public VoiceInfoBean getVoiceInfoBean() {
        return voiceInfoBean;
    }

    public void voiceInfoBean(VoiceInfoBean voiceInfoBean) {
        this.voiceInfoBean = voiceInfoBean;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void imagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Uri getImageLocalPath() {
        return imageLocalPath;
    }

    /**
     * Stores into imageLocalPath only; the imagePath string field is separate and stays as it was.
     */
    public void imageLocalPath(Uri imagePath) {
        this.imageLocalPath = imagePath;
    }

    public boolean isFromHistory() {
        return fromHistory;
    }

    public void fromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    /**
     * Getter without the get prefix; it returns "" until setAnswerStop is called.
     */
    public String answerStop() {
        return answerStop;
    }

    public void setAnswerStop(String answerStop) {
        this.answerStop = answerStop;
    }

    public String getPdfType() {
        return pdfType;
    }

    public void setPdfType(String pdfType) {
        this.pdfType = pdfType;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getSingleMessageId() {
        return singleMessageId;
    }

    public void setSingleMessageId(String singleMessageId) {
        this.singleMessageId = singleMessageId;
    }

    public String getEvaluate() {
        return evaluate;
    }

    /**
     * Stored as given; nothing limits it to the two values named in the field's comment.
     */
    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
