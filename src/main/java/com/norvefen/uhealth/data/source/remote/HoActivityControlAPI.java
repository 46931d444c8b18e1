/*
 * Two activity calls that authenticate with a "token" header: one fetches the activities to show
 * for a product model and device, the other marks one message as read by its int id.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.ho.GetActivityShowResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 活动控制接口
 */
public interface HoActivityControlAPI {

    /**
     * Retrofit omits a null productModel or deviceId from the query rather than sending an empty
     * value.
     */
    @GET("applet/app/activity/show")
    Observable<Ret<List<GetActivityShowResp>>> show(@Header(value = "token") String token, @Query(value = "productModel") String productModel, @Query(value = "deviceId") String deviceId);

    @GET("applet/app/activity/mark/read")
    Observable<Ret<String>> read(@Header(value = "token") String token, @Query(value = "messageId")int messageId);

}
