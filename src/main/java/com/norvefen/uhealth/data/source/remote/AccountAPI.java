/*
 * Declares the Retrofit endpoints for the account flow: sending an SMS code, logging in,
 * cancelling an account, refreshing a token, uploading a profile photo and updating user info.
 * Every response is wrapped in Ret. All but one method return RxJava Observables, so the request
 * is only sent on subscription and an RxJava call adapter must be registered on the Retrofit
 * instance.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.AccountUpdataRequest;
import com.norvefen.uhealth.data.model.remote.request.LoginRequest;
import com.norvefen.uhealth.data.model.remote.request.RefreshTokenRequest;
import com.norvefen.uhealth.data.model.remote.request.SendCodeRequest;
import com.norvefen.uhealth.data.model.remote.request.UnregRequest;
import com.norvefen.uhealth.data.model.remote.response.AccountUpdataData;
import com.norvefen.uhealth.data.model.remote.response.LoginData;
import com.norvefen.uhealth.data.model.remote.response.RefreshTokenData;
import com.norvefen.uhealth.data.model.remote.response.SmsCodeData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountAPI {

    @POST("api/account/sendcode")
    Observable<Ret<SmsCodeData>> sendAuthCode(@Body SendCodeRequest body);

    @POST("api/account/login")
    Observable<Ret<LoginData>> login(@Body LoginRequest loginRequest);

    @POST("api/account/cancel")
    Observable<Ret> cancel(@Body UnregRequest body);

    /**
     * Returns a plain Retrofit Call rather than an Observable, so the caller runs it directly with
     * execute() or enqueue(). The Authorization value is sent exactly as passed.
     */
    @POST("api/account/refreshtoken")
    Call<Ret<RefreshTokenData>> refreshToken(@Header("Authorization") String Authorization, @Body RefreshTokenRequest request);

    @Multipart
    @POST("api/user/uploadphoto")
    Observable<Ret<String>> uploadPhoto(@Header("Authorization") String Authorization, @Part MultipartBody.Part file);

    /**
     * 更新个人信息
     */
    @POST("api/user/updateuserinfo")
    Observable<Ret<AccountUpdataData>> updataAccount(@Body AccountUpdataRequest updateRequest);

}
