/*
 * Declares the device endpoints under applet/app. They cover listing, binding and unbinding the
 * user's devices, looking up a product by outside code, and reading detailed state, run time and
 * run data. Single-setting calls (switch, voice, anion, oxygen and run time) are GET requests that
 * pass the device id and an int value as query parameters and return a Ret<String>. Every call
 * sends a "token" header. getDeviceRunTime and getDeviceRunTimeList take the same
 * GetDeviceRunTimeReq body but parse different response shapes: a list of GetDeviceRunTimeResp
 * versus one DeviceRunTimeData. So the request model can be shared, but callers must pick the
 * method that matches the shape they read.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.ho.BindingDeviceReq;
import com.norvefen.uhealth.data.model.ho.BindingDeviceResp;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataReq;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeReq;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeResp;
import com.norvefen.uhealth.data.model.ho.GetFDeviceResp;
import com.norvefen.uhealth.data.model.ho.GetUserDeviceResp;
import com.norvefen.uhealth.data.model.ho.UnbindingDeviceReq;
import com.norvefen.uhealth.data.model.remote.response.DeviceRunTimeData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 新的设备接口
 */
public interface HoDeviceAPI {
    /**
     * 获取绑定设备列表
     */
    @GET("applet/app/r-user-device/getUserDevice")
    Observable<Ret<List<GetUserDeviceResp>>> getUserDevice(@Header(value = "token") String token);

    /**
     * 绑定设备
     */
    @POST("applet/app/r-user-device/bindingDevice")
    Observable<Ret<List<BindingDeviceResp>>> bindingDevice(@Header(value = "token") String userToken, @Header(value = "token") String wxToken, @Body BindingDeviceReq bindingDeviceReq);

    /**
     * 解绑设备
     */
    @POST("applet/app/r-user-device/unBindingDevice")
    Observable<Ret<List<BindingDeviceResp>>> unBindingDevice(@Header(value = "token") String userToken, @Header(value = "token") String wxToken, @Body UnbindingDeviceReq unbindingDeviceReq);

    //设置开关
    @GET("applet/app/f-device/setSwitch")
    Observable<Ret<String>> setSwitch(@Header(value = "token") String token, @Query(value = "deviceId") String deviceId, @Query(value = "status") int status);

    //设置语音播报
    @GET("applet/app/f-device/setVoice")
    Observable<Ret<String>> setVoice(@Header(value = "token") String token, @Query(value = "deviceId") String deviceId, @Query(value = "status") int status);

    //设置负离子出风
    @GET("applet/app/f-device/setAnion")
    Observable<Ret<String>> setAnion(@Header(value = "token") String token, @Query(value = "deviceId") String deviceId, @Query(value = "status") int status);

    //设置供氧
    @GET("applet/app/f-device/setOxygen")
    Observable<Ret<String>> setOxygen(@Header(value = "token") String token, @Query(value = "deviceId") String deviceId, @Query(value = "oxygen") int oxygen);

    //设置运行时长
    @GET("applet/app/f-device/setTime")
    Observable<Ret<String>> setTime(@Header(value = "token") String token, @Query(value = "deviceId") String deviceId, @Query(value = "time") int time);

    //获取设备运行时长
    @POST("applet/app/f-device-run-time/getDeviceRunTime")
    Observable<Ret<List<GetDeviceRunTimeResp>>> getDeviceRunTime(@Header(value = "token") String token, @Body GetDeviceRunTimeReq getDeviceRunTimeReq);

    //获取详细设备工作状态
    @GET("applet/app/f-device/getFDevice")
    Observable<Ret<List<GetFDeviceResp>>> getFDevice(@Header(value = "token") String token, @Query(value = "deviceId") String deviceId);

    /**
     * Looks up product data by outsideCode and returns a list even for a single code, so callers
     * must handle zero or several entries. A null outsideCode is dropped from the query by
     * Retrofit.
     */
    @GET("applet/app/dev-device-produce/getDevProduct")
    Observable<Ret<List<GetDevProductResp>>> getDevProduct(@Header(value = "token") String userToken, @Header(value = "token") String wxToken, @Query(value = "outsideCode") String outsideCode);

    //获取设备运行时长列表
    @POST("applet/app/f-device-run-time/getDeviceRunTimeList")
    Observable<Ret<DeviceRunTimeData>> getDeviceRunTimeList(@Header(value = "token") String token, @Body GetDeviceRunTimeReq getDeviceRunTimeReq);

    /**
     * Fields in an interface are implicitly public static final, so this is a compile-time
     * constant read as HoDeviceAPI.USER_DEVICE_UNBIND. No method in this interface refers to it.
     */
    int USER_DEVICE_UNBIND = 10006;

    //获取设备运行数据
    @POST("applet/app/f-device-run-data/getDeviceRunData")
    Observable<Ret<GetDeviceRunDataResp>> getDeviceRunData(@Header(value = "token") String token, @Body GetDeviceRunDataReq getDeviceRunDataReq);
}
