/*
 * Response for a device's activity offer, holding public flag fields, link strings and a nested
 * activity id.
 */
package com.norvefen.uhealth.data.model.ho;

/**
 * 设备活动（礼品）信息
 */
public class GetActivityShowResp {
    /** 消息 id，标记已读时回传 */
    public int id;
    /** 0 未绑定设备 */
    public int bind;
    /** 0 有效 */
    public int valid;
    /** 1 已领取 */
    public int status;
    public String receive;
    public String receiveH5Url;
    public String giftUrl;
    public String activeUrl;
    public ActivityInfo activityInfo;

    public static class ActivityInfo {
        public String id;
    }

    @Override
    public String toString() {
        // Prints only the flags and the receive fields, leaving out the gift URL, the activity URL
        // and activityInfo.
        return "GetActivityShowResp{id=" + id + ", bind=" + bind + ", valid=" + valid + ", status=" + status
                + ", receive='" + receive + "', receiveH5Url='" + receiveH5Url + "'}";
    }
}
