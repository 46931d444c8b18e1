/*
 * Request body for updating an account, built from the user's uid with every other field assigned
 * afterwards by the caller.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class AccountUpdataRequest {
    /**
     * 用户id
     */
    public String uid;
    /**
     * 用户手机号
     */
    public String userTelephone;
    /**
     * 真实姓名
     */
    public String userName;
    /**
     * 用户性别
     */
    public int userSex;
    /**
     * 用户邮箱
     */
    public String userMail;
    /**
     * 用户照片
     */
    public String userPhoto;
    /**
     * 用户接受短信提醒
     */
    public int userSmsFlag;
    /**
     * 用户获得的金币数
     */
    public int userCoin;
    /**
     * 后台用户级别
     */
    public int userGrade;

    public String userID;
    public int userFlag;

    public String deviceId;

    /**
     * Only uid is set here; unassigned String fields stay null and int fields such as userSex stay
     * 0, so they go out as those defaults.
     */
    public AccountUpdataRequest(String uid) {

        this.uid = uid;
    }
}
