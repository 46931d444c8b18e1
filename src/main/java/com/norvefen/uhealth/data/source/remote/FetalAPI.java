/*
 * Declares the Retrofit calls for fetal heart records: adding a record, listing records for one
 * member in a given month, removing records and creating a share. Each call sends the caller's
 * value in the Authorization header and returns an RxJava Observable of a Ret wrapper.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.FetalDataDelete;
import com.norvefen.uhealth.data.model.remote.request.ShareFetalheartRequest;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.data.model.remote.response.ShareFetalHeartResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description: 胎心本地静态数据请求类
 */
public interface FetalAPI {

    @POST("api/fetalheart/add")
    Observable<Ret<String>> addFetalData(@Header("Authorization") String Authorization, @Body FetalData fetalData);

    /**
     * The year and month ints are always added to the query. A null memberUID is left out of the
     * URL entirely.
     */
    @GET("api/fetalheart/getinmonth")
    Observable<Ret<List<FetalData>>> getFetalList(@Header("Authorization") String Authorization, @Query("memberUID") String uuid, @Query("year") int year, @Query("month") int month);

    @POST("api/fetalheart/remove")
    Observable<Ret<String>> removeFetalData(@Header("Authorization") String Authorization, @Body FetalDataDelete deleteEntity);

    /**
     * The share result comes back as a typed ShareFetalHeartResponse, unlike the plain strings
     * returned by add and remove.
     */
    @POST("api/appshare/tosharefetalheart")
    Observable<Ret<ShareFetalHeartResponse>> share(@Header("Authorization") String Authorization, @Body ShareFetalheartRequest  request);
}
