package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.data.model.remote.request.PulseOxiDeleteReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description: 血氧统计数据请求类
 */
public interface PulseOxiAPI {

    //上传
    @POST("api/PulseOxi/Add")
    Observable<Ret<String>> uploadStaticsData(@Header("token") String token, @Body PulseOxiModel model);

    //获取
    @GET("api/pulseoxi/getindaterange")
    Observable<Ret<List<PulseOxiModel>>> queryStaticsData(@Header("token") String token, @Query("familyUid") String familyUid, @Query("start") String start, @Query("end") String end);

    //删除
    @POST("api/pulseoxi/remove")
    Observable<Ret<String>> deleteStaticsData(@Header("token") String token, @Body PulseOxiDeleteReq deleteEntity);
}
