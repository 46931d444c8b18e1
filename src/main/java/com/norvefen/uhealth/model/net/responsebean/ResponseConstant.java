/*
 * Collects the string values exchanged with the web services. RESULT is the JSON key read from
 * each response, and the other constants are values of that key. SUCCESS is compared directly by
 * the tasks. Other codes reach the user as string resources named by prefixing ERR_CODE_, so 112
 * becomes the resource name ERR_CODE_112.
 */
package com.norvefen.uhealth.model.net.responsebean;

public class ResponseConstant {
    // 根节点部分
    public final static String RESULT                     = "result";
    public final static String SUCCESS                    = "1";
    public final static String TOKEN_ERROR                = "111";

    // Login
    public final static String LOGIN_FAILED               = "112";
    public final static String AUTH_CODE_NOT_EXIST        = "121";
    public final static String AUTH_CODE_ERROR            = "122";
    public final static String AUTH_CODE_EXPIRED          = "123";

    // Common
    public final static String APP_ERROR                  = "101";

    // Register
    public final static String REGISTER_FAILED          = "201";
    public final static String WRONG_PASSWORD           = "202";
    public final static String CHANGE_PASSWORD_FAILED   = "203";
    public final static String UPDATE_ACCOUNT_FAILED    = "204";

    // SyncData
    public final static String SYNC_FAILED              = "301";

    // UploadPhoto
    public final static String UPLOAD_PHOTO_FAILED      = "401";
}
