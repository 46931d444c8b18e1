/*
 * Declares the server endpoints as a Retrofit interface, so Retrofit generates the implementation
 * and each method is a suspend call that must run inside a coroutine. The paths have no leading
 * slash, so they are resolved against the base URL of whichever Retrofit instance creates this
 * interface. Every method returns the same BaseResponse wrapper, and only the type argument
 * changes, so callers unwrap one envelope shape. Methods taking RequestBody send bytes the caller
 * has already built, while typed bodies are serialized by that instance's converter. Because the
 * body type is returned directly, a non-2xx status makes the call throw instead of returning.
 */
package com.norvefen.uhealth.network.api

import com.norvefen.uhealth.network.response.BaseResponse
import com.norvefen.uhealth.view.compose.device_sync.ArteriotonySysc
import com.norvefen.uhealth.view.compose.device_sync.GlucoseSync
import com.norvefen.uhealth.view.compose.device_sync.SyscData
import com.norvefen.uhealth.view.compose.device_sync.VentilatorSync
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterDetailsBean
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterItemBean
import com.norvefen.uhealth.viewModel.model.AddOxyBeanList
import com.norvefen.uhealth.viewModel.model.AddScaleDataList
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotonyList
import com.norvefen.uhealth.viewModel.model.BatchSaveScale
import com.norvefen.uhealth.viewModel.model.BatchSaveScaleList
import com.norvefen.uhealth.viewModel.model.OxyRingDetailBean
import com.norvefen.uhealth.viewModel.model.SyncCount
import com.norvefen.uhealth.viewModel.model.SyncSourceIdsBean
import com.norvefen.uhealth.viewModel.model.TMedicalAdviceSpo2
import com.norvefen.uhealth.viewModel.model.UploadFileInfo
import com.norvefen.uhealth.viewModel.model.NorveFenEquipment

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import unnamed.DeviceInformationBean

/**
 * @description: Retrofit请求接口
 */

interface ApiHttp {

    /**
     * The caller builds the RequestBody itself, including its media type, and the count comes back
     * as a SyncCount inside the wrapper.
     */
    @POST("health/querySyncCount")
    suspend fun querySyncCount(@Body requestBody: RequestBody): BaseResponse<SyncCount>

    /**
     * The path is health/newData even though the method is named for device information, so match
     * by path when comparing against server routes.
     */
    @POST("health/newData")
    suspend fun getDeviceInformation(@Body requestBody: RequestBody): BaseResponse<DeviceInformationBean>

    /**
     * The payload is a Long, unlike the Boolean results of the delete and update calls, so callers
     * read a number from the wrapper rather than a flag.
     */
    @POST("health/add")
    suspend fun healthAdd(@Body requestBody: RequestBody): BaseResponse<Long>

    /**
     * The records affected are decided entirely by the caller-built body; the result is only a
     * Boolean payload.
     */
    @POST("health/ids")
    suspend fun deleteHealth(@Body requestBody: RequestBody): BaseResponse<Boolean>

    /**
     * The payload is a plain String, and its format is not checked here.
     */
    @POST("product/demo-video")
    suspend fun productDemoVideo(@Body requestBody: RequestBody): BaseResponse<String>
    // 查询血氧戒指详情
    @POST("health/queryOxyRingDetail")
     suspend fun queryOxyRingDetail(@Body requestBody: RequestBody): BaseResponse<OxyRingDetailBean>

    // 更新血氧戒指用户
    @POST("health/oxyUpdateUser")
    suspend fun oxyUpdateUser(@Body request: RequestBody): BaseResponse<Any>

    /**
     * This is the first typed body here, so the SyncSourceIdsBean goes through the Retrofit
     * converter instead of being sent as raw bytes. It returns a list of id strings.
     */
    @POST("health/queryNoSyncSourceIds")
    suspend fun queryNoSyncSourceIds(@Body request: SyncSourceIdsBean): BaseResponse<List<String>>
    // 同步血氧戒指数据
    @POST("health/addOxy")
    suspend fun addOxy(@Body request: AddOxyBeanList): BaseResponse<Any>

    //获取血氧心率阈值
    @POST("business/adviceSpo2/getTarget")
    suspend fun adviceSpo2GetTarget(@Body requestBody: RequestBody): BaseResponse<TMedicalAdviceSpo2>

    //血氧指导语制定
    @POST("business/adviceSpo2/update")
    suspend fun adviceSpo2Update(@Body requestBody: RequestBody): BaseResponse<Boolean>

    // 获取设备参数
    @GET("business/myEquipment/{id}")
    suspend fun getMyEquipment(@Path("id") id: String): BaseResponse<NorveFenEquipment>

    // 上传 log 文件
    @POST("health/file/add")
    suspend fun saveLogFile(@Body request: UploadFileInfo): BaseResponse<Boolean>

    //胎心胎动列表
    @POST("business/fetal/v2/getList")
    suspend fun fetalGetList(@Body requestBody: RequestBody): BaseResponse<List<FetusVoiceMeterItemBean>>

    //胎心胎动详情
    @GET("business/fetal/{id}")
    suspend fun fetalDetails(@Path("id") id: Long): BaseResponse<FetusVoiceMeterDetailsBean>

    //胎心胎动分享
    @GET("business/fetal/createLink/{id}")
    suspend fun getFetalShareUrl(@Path("id") id: Long): BaseResponse<String>
    //------------------------------------------------- APP同步设备数据 -------------------------------------------
    // 1.判断是否需要进行同步(上传)设备数据
    @POST("business/equipment/syscData")
    suspend fun equipmentSyscData(@Body request: SyscData): BaseResponse<Boolean>

    // 删除设备同步记录
    @POST("business/equipment/equipmentRemove")
    suspend fun equipmentRemove(@Body requestBody: RequestBody): BaseResponse<Boolean>

    // 3.血压计数据批量上传
    @POST("business/blutoothArteriotonySysc/batchSaveArteriotony")
    suspend fun syncBloodPressureData(@Body request: BatchSaveArteriotonyList): BaseResponse<Boolean>

    // 4.分页查询同步数据
    @POST("business/arteriotonySysc/page")
    suspend fun arteriotonySysc(@Body requestBody: RequestBody): BaseResponse<List<ArteriotonySysc>>

    /**
     * This follows the same paged query pattern as arteriotonySysc: a caller-built body goes out,
     * and a bare List of GlucoseSync items comes back instead of a paging object.
     */
    @POST("business/glucoseSysc/page")
    suspend fun glucoseSysc(@Body requestBody: RequestBody): BaseResponse<List<GlucoseSync>>

    /**
     * This is the same paged query pattern, returning VentilatorSync items, so any paging
     * parameters must be placed in the caller's body.
     */
    @POST("business/ventilatorSysc/page")
    suspend fun ventilatorSysc(@Body requestBody: RequestBody): BaseResponse<List<VentilatorSync>>

    // 5.血压计数据上传
    @POST("business/blutoothArteriotonySysc/syscArteriotony")
    suspend fun syscArteriotony(@Body request: SyscData): BaseResponse<Boolean>

    // 6.血压计数据查询
    @POST("business/blutoothArteriotonySysc/page")
    suspend fun blutoothArteriotonySyscPage(@Body requestBody: RequestBody): BaseResponse<List<BatchSaveArteriotony>>
    // 7.血压计数据删除
    @POST("business/blutoothArteriotonySysc/remove")
    suspend fun blutoothArteriotonySyscRemove(@Body requestBody: RequestBody): BaseResponse<Boolean>



    // 8.体重秤数据上传
    @POST("business/bluetoothScaleSync/syscScale")
    suspend fun bluetoothScaleSync(@Body requestBody: AddScaleDataList): BaseResponse<Boolean>

    // 9.体重秤数据查询
    @POST("business/bluetoothScaleSync/page")
    suspend fun bluetoothScaleSyncPage(@Body requestBody: RequestBody): BaseResponse<List<BatchSaveScale>>
    // 10.体重秤数据删除
    @POST("business/bluetoothScaleSync/remove")
    suspend fun bluetoothScaleRemove(@Body requestBody: RequestBody): BaseResponse<Boolean>

    // 2.体重秤数据批量上传
    @POST("business/bluetoothScaleSync/batchSaveArteriotony")
    suspend fun batchSaveScale(@Body request: BatchSaveScaleList): BaseResponse<Boolean>






}
