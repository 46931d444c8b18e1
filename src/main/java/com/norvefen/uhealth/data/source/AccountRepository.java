/*
 * Wraps the account endpoints of AccountAPI, built once per repository by ServiceGenerator, and
 * returns each call's Observable as given. login and sendCode build request objects from their
 * arguments, and login adds the app id from GlobalContext. The photo uploads read the
 * authorization value from PreferenceSource at call time, while login, sendCode and cancel send
 * none.
 */
package com.norvefen.uhealth.data.source;

import android.graphics.Bitmap;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.LoginRequest;
import com.norvefen.uhealth.data.model.remote.request.SendCodeRequest;
import com.norvefen.uhealth.data.model.remote.request.UnregRequest;
import com.norvefen.uhealth.data.model.remote.response.LoginData;
import com.norvefen.uhealth.data.model.remote.response.SmsCodeData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.AccountAPI;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountRepository {
    private AccountAPI accountAPI = ServiceGenerator.createService(AccountAPI.class);

    public Observable<Ret<LoginData>> login(String account, String password) {
        LoginRequest request = new LoginRequest(GlobalContext.getAppId(), account, password);
        return accountAPI.login(request);
    }

    public Observable<Ret<SmsCodeData>> sendCode(String contact, String appId, String appType, String authCode) {
        SendCodeRequest request = new SendCodeRequest(contact, appId, appType, authCode);
        return accountAPI.sendAuthCode(request);
    }

    /**
     * Converts the bitmap to bytes and wraps them as the form part named photo. The file name is
     * the current time formatted by DateUtil plus .png. It then sends the part the same way as the
     * overload below.
     */
    public Observable<Ret<String>> uploadPhoto(Bitmap bitmap) {
        byte[] bytes = CommonUtil.bitmapToBytes(bitmap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("*"), bytes);
        MultipartBody.Part file = MultipartBody.Part.createFormData("photo",
                DateUtil.formatYMDHMS(new Date()) + ".png", requestBody);
        return accountAPI.uploadPhoto(PreferenceSource.getAuthorization(), file);
    }

    /**
     * For callers that already built the part. It uses the same endpoint and authorization as the
     * Bitmap version.
     */
    public Observable<Ret<String>> uploadPhoto(MultipartBody.Part file) {
        return accountAPI.uploadPhoto(PreferenceSource.getAuthorization(), file);
    }

    public Observable<Ret> cancel(String uid){
        return accountAPI.cancel(new UnregRequest(uid));
    }
}
