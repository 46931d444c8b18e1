/*
 * Gathers the string codes a server reply can carry, so callers test them with equals rather than
 * numeric comparison.
 */
package com.norvefen.uhealth.data.model.net.responsebean;

/**
 * 服务器接口返回的结果
 */
public class ResponseConstant {
    /**
     * Key under which the reply carries one of the codes below.
     */
    public static final String RESULT = "result";

    // 应用错误
    public static final String APP_ERROR = "101";
    // token错误
    public static final String TOKEN_ERROR = "111";
    //登录失败
    public static final String LOGIN_FAILED = "112";

    // 验证码不存在
    public static final String AUTH_CODE_NOT_EXIST = "121";
    // 验证码错误
    public static final String AUTH_CODE_ERROR = "122";
    // 验证码过期
    public static final String AUTH_CODE_EXPIRED = "123";

    // 注册失败
    public static final String REGISTER_FAILED = "201";
    // 密码错误
    public static final String WRONG_PASSWORD = "202";
    // 修改密码失败
    public static final String CHANGE_PASSWORD_FAILED = "203";
    // 修改账号信息失败
    public static final String UPDATE_ACCOUNT_FAILED = "204";

    // 同步数据失败
    public static final String SYNC_FAILED = "301";

    // 上传头像失败
    public static final String UPLOAD_PHOTO_FAILED = "401";

    /**
     * Success is the single-character "1", while every failure code is three digits whose first
     * digit groups the error area.
     */
    public static final String SUCCESS = "1";
}
