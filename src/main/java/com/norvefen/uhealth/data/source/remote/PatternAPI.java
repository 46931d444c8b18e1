/*
 * Declares the calls that manage a device's patterns. Add and edit POST a request body. Delete and
 * enable are GET requests keyed by the pattern's int id. Query lists every pattern for one
 * deviceId. Add, edit, delete and enable all report their outcome as a Ret<Boolean>, and every
 * call sends the "token" header.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.PatternAddRequest;
import com.norvefen.uhealth.data.model.remote.request.PatternEditRequest;
import com.norvefen.uhealth.data.model.remote.response.PatternBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The int id taken by delete and enable is presumably one read back from queryPattern's
 * PatternBody list. Primitive ints are always sent, so an id of 0 still appears in the query.
 */
public interface PatternAPI {

    // 添加模式
    @POST("applet/app/pattern/add")
    Observable<Ret<Boolean>> addPattern(@Header("token")String token, @Body PatternAddRequest request);

    // 编辑模式
    @POST("applet/app/pattern/edit")
    Observable<Ret<Boolean>> editPattern(@Header("token")String token, @Body PatternEditRequest request);

    // 删除模式
    @GET("applet/app/pattern/delete")
    Observable<Ret<Boolean>> deletePattern(@Header("token")String token, @Query("id")int id);

    // 启用模式
    @GET("applet/app/pattern/enable")
    Observable<Ret<Boolean>> enablePattern(@Header("token")String token, @Query("id")int id);

    // 查询模式
    @GET("applet/app/pattern/query")
    Observable<Ret<List<PatternBody>>> queryPattern(@Header("token")String token, @Query("deviceId")String deviceId);


}
