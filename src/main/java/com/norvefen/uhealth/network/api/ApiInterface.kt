/*
 * Declares the app's backend HTTP contract for Retrofit: each suspend method maps to one endpoint,
 * and Retrofit builds the request from the annotations and decodes the reply into the declared
 * type. Most methods take a RequestBody the caller has already built and return a BaseResponse
 * envelope. The caller therefore sets the JSON field names and content type, while this interface
 * fixes the payload type inside the envelope. Relative paths resolve against the base URL of the
 * Retrofit instance that creates this interface. Methods taking @Url go straight to the address
 * given and return unwrapped or raw bodies; the document section pairs getPresignedUrl with a PUT
 * to such an absolute address.
 */
package com.norvefen.uhealth.network.api

import com.norvefen.uhealth.network.response.BaseResponse
import com.norvefen.uhealth.view.activity.device.fat.RequestWeightRecordDataList
import com.norvefen.uhealth.viewModel.ChatHistoryBean
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AddDeviceModel
import com.norvefen.uhealth.viewModel.model.AiCameraModel
import com.norvefen.uhealth.viewModel.model.AiChatHistoryModel
import com.norvefen.uhealth.viewModel.model.AppVersionLastBean
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.BloodSugarModel
import com.norvefen.uhealth.viewModel.model.CgmEquipment
import com.norvefen.uhealth.viewModel.model.CharMapModel
import com.norvefen.uhealth.viewModel.model.ChartLinesModel
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.norvefen.uhealth.viewModel.model.ChartVoModel2
import com.norvefen.uhealth.viewModel.model.CircularGraphModel
import com.norvefen.uhealth.viewModel.model.CodeBean
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.FamilyList
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.GiftSubmitModel
import com.norvefen.uhealth.viewModel.model.GoalSettingModel
import com.norvefen.uhealth.viewModel.model.HealthDataCardToServiceBean
import com.norvefen.uhealth.viewModel.model.HealthHomeDataBean
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.norvefen.uhealth.viewModel.model.HealthReminderModel
import com.norvefen.uhealth.viewModel.model.HomeCardDataBean
import com.norvefen.uhealth.viewModel.model.ImageAndDocumentCheckBean
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.LoginCodeBean
import com.norvefen.uhealth.viewModel.model.LoginUuidDataBean
import com.norvefen.uhealth.viewModel.model.MessageModel
import com.norvefen.uhealth.viewModel.model.OCRDeviceModel
import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel
import com.norvefen.uhealth.viewModel.model.OxyBeanItem
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.model.PulseRateModel
import com.norvefen.uhealth.viewModel.model.ReportDataBean
import com.norvefen.uhealth.viewModel.model.ReportDetailDataBean
import com.norvefen.uhealth.viewModel.model.SleepWeekModel
import com.norvefen.uhealth.viewModel.model.SmartVoiceBean
import com.norvefen.uhealth.viewModel.model.TContinueOxyPulseNew
import com.norvefen.uhealth.viewModel.model.User
import com.norvefen.uhealth.viewModel.model.UserCenterModel
import com.norvefen.uhealth.viewModel.model.UserInfoBean
import com.norvefen.uhealth.viewModel.model.UserInformationBean
import com.norvefen.uhealth.viewModel.model.UserInformationDetailBean
import com.norvefen.uhealth.viewModel.model.fat.BodyFat

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

import unnamed.DeviceInformationBean
import unnamed.OxyConsumablesListBean
import unnamed.OxygenPulseIndexRecordBean
import unnamed.RingIndexRecordBean

/**
 * Retrofit generates the implementation at runtime, so each method needs exactly one HTTP-method
 * annotation and annotated parameters, or building the call fails. Being suspend functions, they
 * must be called from a coroutine. For methods returning a decoded type, a non-2xx status is
 * thrown as HttpException and a network failure as IOException rather than returned. Several pairs
 * share one path (health/newData, health/getDayMonth, chatPic/analyzeImage,
 * business/weightRecord/index/lists) and differ only in name or in the type the JSON is decoded
 * into.
 */
interface ApiInterface {

    /***-----------------------登录模块---------------------------*/
    @POST("smsCaptcha")
    suspend fun getCode(
        @Body requestBody: RequestBody
    ): BaseResponse<CodeBean>

    /**
     * Like the other login calls, it takes a prebuilt RequestBody, so what identifies the user and
     * the code is entirely up to the caller; success decodes into LoginCodeBean.
     */
    @POST("ai/smsLogin")
    suspend fun loginCode(
        @Body requestBody: RequestBody
    ): BaseResponse<LoginCodeBean>

    /**
     * Unlike the SMS login, the envelope here decodes straight into a User, so callers get the
     * account object without a second lookup.
     */
    @POST("oneClickLogin")
    suspend fun oneClickLogin(
        @Body requestBody: RequestBody
    ): BaseResponse<User>

    /**
     * The phone number travels as a URL-encoded query parameter of a GET, not in a body, so it
     * appears in the request URL.
     */
    @GET("getUuidSign")
    suspend fun getUuidData(
        @Query("phoneNumber") phoneNumber: String
    ): BaseResponse<LoginUuidDataBean>

    //注销账号
    @DELETE("system/user/profile/logOffUser")
    suspend fun logOff(
        @Query("smsCode") smsCode: String
    ): BaseResponse<Any>
    /***-----------------------登录模块结束---------------------------*/

    /***-----------------------设备+血压 模块-------------------------*/
    //指标记录列表
    @POST("health/list")
    suspend fun indexRecord(
        @Body requestBody: RequestBody
    ): BaseResponse<List<IndexRecordBean>>

    //血氧脉率
    @POST("health/queryOxyRingList")
    suspend fun ringIndexRecord(
        @Body requestBody: RequestBody
    ): BaseResponse<List<RingIndexRecordBean>>

    //血氧仪
    @POST("health/getPageList")
    suspend fun oxygenPulseIndexRecord(
        @Body requestBody: RequestBody
    ): BaseResponse<List<OxygenPulseIndexRecordBean>>

    //获取血氧数据 或者软件状态下的接口
    @GET("business/spo2Record/detail/{recordId}")
    suspend fun detailOxRecordId(
        @Path("recordId") recordId: String
    ): BaseResponse<TContinueOxyPulseNew>

    //智能血氧仪
    @GET
    suspend fun getOxyPulseJsonData(
        @Url url: String
    ): OxiPulseResponseModel

    //智能血氧仪获取智能详情
    @GET
    suspend fun getOxyJsonData(
        @Url url: String
    ) : List<OxyBeanItem>

    //脉率数据 或者软件状态下的接口
    @GET("business/heartRateRecord/detail/{recordId}")
    suspend fun detailPulseRecordId(
        @Path("recordId") recordId: String
    ): BaseResponse<TContinueOxyPulseNew>

    //删除指标记录
    @POST("health/ids")
    suspend fun indexRecordDelete(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //删除血氧脉率记录
    @POST("health/deleteByIds")
    suspend fun deleteOxyPulse(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //获取bt设备列表
    @POST("business/equipment/queryNewEquipments")
    suspend fun queryEquipments(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<AddDeviceModel>>

    //获取bt设备绑定列表
    @POST("business/myEquipment/page")
    suspend fun getDevice(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<BindDevice>>

    //扫码添加新的bt设备
    @POST("business/myEquipment/add")
    suspend fun addBtDevice(
        @Body requestBody: RequestBody
    ): BaseResponse<BindDevice>

    //扫码绑定新的bt设备
    @POST("business/myEquipment/bindMyEquipment")
    suspend fun bindMyEquipment(
        @Body requestBody: RequestBody
    ): BaseResponse<BindDevice>

    //解绑设备
    @POST("business/myEquipment/unbind")
    suspend fun unbindDevice(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //查询CGM设备
    @POST("business/myEquipment/queryCgmEquipment")
    suspend fun queryCgmEquipment(
        @Body requestBody: RequestBody
    ): BaseResponse<CgmEquipment>

    //获取单个设备指标
    @POST("health/newData")
    suspend fun getDeviceInformation(
        @Body requestBody: RequestBody
    ): BaseResponse<DeviceInformationBean>

    /**
     * Same POST and same DeviceInformationBean result as getDeviceInformation; the two names are
     * interchangeable at the HTTP level.
     */
    @POST("health/newData")
    suspend fun healthNewData(
        @Body requestBody: RequestBody
    ): BaseResponse<DeviceInformationBean>

    //上传设备数据
    @POST("health/add")
    suspend fun addDeviceDataToService(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    //glucoseRecord/dynamicBloodSugarQuery
    @POST("business/glucoseRecord/dynamicBloodSugarQuery")
    suspend fun dynamicBloodSugarQuery(
        @Body requestBody: RequestBody
    ): BaseResponse<BloodSugarModel>

    //血糖目标查询
    @POST("glucoseGoal/queryGlucoseGoal")
    suspend fun queryGlucoseGoal(
        @Body requestBody: RequestBody
    ): BaseResponse<GoalSettingModel>

    //血糖目标添加或更新
    @POST("glucoseGoal/addOrUpdateGlucose")
    suspend fun addOrUpdateGlucose(
        @Body request: GoalSettingModel
    ): BaseResponse<Boolean>

    //添加健康数据接口定时上传（血压指标正常的接口添加）
    @POST("business/common/addHealthData")
    suspend fun addHealthData(
        @Body requestBody: RequestBody
    ): BaseResponse<HealthDataCardToServiceBean>


    //添加数据（蓝牙设备 支持数组一次性添加）
    @POST("business/common/addHealthDataList")
    suspend fun addHealthDataList(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //去除血糖1以下的，机构提供数据进行去除（血糖管理）
    @POST("business/glucoseRecord/getBloodSugarDateList")
    suspend fun getBloodSugarDateList(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<String>>
    /***-----------------------设备+血压 模块结束-------------------------*/


    /***-----------------------健康数据图表-------------------------*/
    @POST("health/home")
    suspend fun getHealthHomeData(
        @Body requestBody: RequestBody
    ): BaseResponse<HealthHomeDataBean>

    /**
     * Decodes health/getDayMonth as a list of ChartLinesModel; use it when the server returns an
     * array for the given request body.
     */
    @POST("health/getDayMonth")
    suspend fun getDayMonth(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<ChartLinesModel>>

    /**
     * Hits the same path as getDayMonth but decodes the envelope's data as a single ChartVoModel
     * object, so the caller chooses the method by the JSON shape its request produces; a mismatch
     * fails during decoding.
     */
    @POST("health/getDayMonth")
    suspend fun getDayMonthVo(
        @Body requestBody: RequestBody
    ): BaseResponse<ChartVoModel>

    /**
     * Second variant of the day/month chart endpoint, decoding into ChartVoModel2 rather than the
     * first variant's types.
     */
    @POST("health/getDayMonth2")
    suspend fun getDayMonth2(
        @Body requestBody: RequestBody
    ): BaseResponse<ChartVoModel2>

    /**
     * Shares ChartVoModel2 with getDayMonth2, so both can feed the same chart code; the request
     * body decides which data the server averages.
     */
    @POST("health/getAvgDayMonth2")
    suspend fun getAvgDayMonth2(
        @Body requestBody: RequestBody
    ): BaseResponse<ChartVoModel2>

    /**
     * Day, week or month series decoded as PulseRateModel; the period is chosen by fields in the
     * caller's body.
     */
    @POST("health/getDayWeekMonth")
    suspend fun getDayWeekMonth(
        @Body requestBody: RequestBody
    ): BaseResponse<PulseRateModel>

    /**
     * Sleep counterpart of getDayWeekMonth, returning SleepWeekModel for the period the body
     * requests.
     */
    @POST("health/getSleepDayWeekMonth")
    suspend fun getSleepDayWeekMonth(
        @Body requestBody: RequestBody
    ): BaseResponse<SleepWeekModel>

    /**
     * Returns a CircularGraphModel, the same type as getNumValue2, so one ring-chart consumer can
     * take either result.
     */
    @POST("health/getNumValue")
    suspend fun getNumValue(
        @Body requestBody: RequestBody
    ): BaseResponse<CircularGraphModel>

    /**
     * Parallel endpoint to getNumValue with an identical result type; only the path differs.
     */
    @POST("health/getNumValue2")
    suspend fun getNumValue2(
        @Body requestBody: RequestBody
    ): BaseResponse<CircularGraphModel>

    /**
     * Yearly aggregate decoded into CharMapModel.
     */
    @POST("health/getYearData")
    suspend fun getYearData(
        @Body requestBody: RequestBody
    ): BaseResponse<CharMapModel>

    //健康报告列表
    @POST("business/householdReport/getList")
    suspend fun getHealthReport(
        @Body requestBody: RequestBody
    ): BaseResponse<List<ReportDataBean>>

    //健康报告详情
    @GET("business/householdReport/{id}")
    suspend fun getHealthReportDetail(
        @Path("id") id: String
    ): BaseResponse<ReportDetailDataBean>
    /***-----------------------健康数据图表结束-------------------------*/


    /***-----------------------AI模块-------------------------*/
    //AI图片检验接口
    @POST("chatPic/analyzeImage")
    suspend fun ocrResult(
        @Body requestBody: RequestBody
    ): BaseResponse<OCRDeviceModel>

    /**
     * Posts to the same image-analysis path as ocrResult but decodes the result as User instead of
     * OCRDeviceModel; fields missing from the reply are left as the User defaults allow.
     */
    @POST("chatPic/analyzeImage")
    suspend fun testUrl(
        @Body requestBody: RequestBody
    ): BaseResponse<User>

    //检验文案是否正规
    @POST("api/wechat/aliContentCheck")
    suspend fun contentLegalityCheck(
        @Body requestBody: RequestBody
    ): BaseResponse<ImageAndDocumentCheckBean>


    //获取用户定制页面
    @POST("aiAgent/list")
    suspend fun getAiSmartData(
        @Body requestBody: RequestBody
    ): BaseResponse<List<AISmartIdBean>>

    //AI 查询所有会话
    @POST("ai/chatAppRecord/historyChat/list")
    suspend fun chatHistoryChat(
        @Body requestBody: RequestBody
    ): BaseResponse<AiChatHistoryModel>

    //AI 清除单条会话
    @POST("ai/chatAppRecord/clearOne")
    suspend fun chatAppRecordClearOne(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<Any>>

    //AI 会话清空
    @POST("ai/chatAppRecord/historyClear")
    suspend fun chatAppRecordHistoryClear(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>


    //AI 单个会话详情数据
    @POST("ai/chatAppDetailRecord/queryGroupChat")
    suspend fun loadHistoryList(
        @Body requestBody: RequestBody
    ): BaseResponse<List<ChatHistoryBean>>

    //停止自己的对话
    @POST("ai/stopChat")
    suspend fun stopSseOutput(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //智能重问
    @POST("ai/queryPossibleAndOption")
    suspend fun queryPossibleAndOption(
        @Body requestBody: RequestBody
    ): BaseResponse<AiCameraModel>

    //保存或则跟新问题和单个对话
    @POST("ai/chatAppRecord/saveOrUpdate")
    suspend fun saveOrUpdate(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    //保存聊天信息
    @POST("ai/chatAppDetailRecord/save")
    suspend fun saveSingleChatDataToService(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    //智能语音获取
    @GET("voice/getVoice/")
    suspend fun smartVoice(): BaseResponse<List<SmartVoiceBean>>

    //智能语音更新已使用
    @POST("voice/updateData")
    suspend fun updateDataVoice(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //智能语音获取
    @GET("voice/getVoice")
    suspend fun singleMessageFeedBack(): BaseResponse<Any>

    //智能对话单条数据反馈
    @POST("ai/chatAppDetailRecord/updateComment")
    suspend fun singleMessageFeedBack(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    /**
     * Returns the same AiCameraModel type as queryPossibleAndOption, so both results can go to the
     * same display logic.
     */
    @POST("ai/get/preset-question")
    suspend fun presetQuestion(
        @Body requestBody: RequestBody
    ): BaseResponse<AiCameraModel>


    /***-----------------------AI模块结束-------------------------*/


    /***-----------------------用户个人模块-------------------------*/
    //我的页面基础信息
    @GET("chatMine/{userId}")
    suspend fun chatMine(
        @Path("userId") userId: String
    ): BaseResponse<HealthRecordModel>

    //首页基础信息
    @GET("chatCenter/{userId}")
    suspend fun chatCenter(
        @Path("userId") userId: String
    ): BaseResponse<UserCenterModel>

    //首页卡片数据
    @GET("chatCard/{userId}")
    suspend fun homeChatCardData(
        @Path("userId") userId: String
    ): BaseResponse<HomeCardDataBean>

    /**
     * Takes no parameters and leaves the payload as Any, so the caller has to inspect the decoded
     * structure itself.
     */
    @GET("chatCenter/getSmallProgram")
    suspend fun getSmallProgram(): BaseResponse<Any>

    //我的页面更新获取个人信息
    @POST("chatMine/personData")
    suspend fun chatMineBasicPostData(
        @Body requestBody: RequestBody
    ): BaseResponse<HealthRecordModel>

    //get chatCenter user
    @GET("chatCenter/person/{userId}")
    suspend fun getUserInfo(
        @Path("userId") userId: String
    ): BaseResponse<UserInfoBean>

    //post chatCenter personData
    @POST("chatCenter/personData")
    suspend fun updateUserInfoToService(
        @Body requestBody: RequestBody
    ): BaseResponse<Boolean>

    @POST("system/user/userDeviceUpdate")
    suspend fun userDeviceUpdate(): BaseResponse<Any>

    //字典数据
    @GET("system/dict/data/type/{dictType}")
    suspend fun dictType(
        @Path("dictType") dictType: String
    ): BaseResponse<ArrayList<DictLabelModel>>

    //意见反馈
    @POST("business/householdFeedback")
    suspend fun feedBack(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    /**
     * Login-question feedback sent as a raw RequestBody, unlike systemFeedBackAdd, which
     * serializes a model.
     */
    @POST("system/feedBack/addLogin")
    suspend fun submitLoginQuestion(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    /**
     * The GiftSubmitModel is turned into the request body by the Retrofit converter, so its field
     * names become the JSON keys.
     */
    @POST("system/feedBack/add")
    suspend fun systemFeedBackAdd(
        @Body model: GiftSubmitModel
    ): BaseResponse<Any>

    /***-----------------------用户个人模块结束-------------------------*/


    /***-----------------------家庭成员模块-------------------------*/
    @POST("business/householdMember/queryMemberList")
    suspend fun queryMemberList(
        @Body requestBody: RequestBody
    ): BaseResponse<FamilyList>

    /**
     * Adds a family member from a caller-built body; the Any payload means callers usually check
     * only the envelope's status.
     */
    @POST("business/householdMember/add")
    suspend fun addMemberList(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    /**
     * Removes family members; the body's shape (one id or several) is set by the caller, not
     * enforced here.
     */
    @POST("business/householdMember/remove")
    suspend fun removeMemberList(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    /**
     * Sends a FamilyUser serialized by the converter and returns a Boolean result in the envelope.
     */
    @POST("business/householdMember/edit")
    suspend fun householdMemberEdit(
        @Body request: FamilyUser
    ): BaseResponse<Boolean>

    //昵称是否已存在
    @POST("business/householdMember/queryNickNameExist")
    suspend fun queryNickNameExist(
        @Body requestBody: RequestBody
    ): BaseResponse<Boolean>
    /***-----------------------家庭成员模块结束-------------------------*/


    /***-----------------------消息与提醒模块-------------------------*/
    @POST("business/MessageCenter/list")
    suspend fun messageCenterList(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<MessageModel>>

    /**
     * Updates a message-center entry; the fields changed are whatever the caller puts in the body.
     */
    @POST("business/MessageCenter/edit")
    suspend fun editMessageCenter(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    /**
     * Marks messages read; the payload is an untyped list, so callers should not depend on its
     * elements.
     */
    @POST("business/MessageCenter/readAll")
    suspend fun readAllMessage(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<Any>>

    /**
     * Retrofit repeats the query key for each list element, so ids [3, 7] becomes ?ids=3&ids=7; an
     * empty list sends no ids parameter at all.
     */
    @DELETE("business/MessageCenter/batch")
    suspend fun deleteMessageCenter(
        @Query("ids") ids: ArrayList<Int>
    ): BaseResponse<ArrayList<Any>>

    /**
     * Both identifiers go as query parameters of a GET, for example ?userId=u1&registerId=r1, so
     * neither is in a body.
     */
    @GET("business/push/message/register")
    suspend fun registerPush(
        @Query("userId") userId: String,
        @Query("registerId") registerId: String
    ): BaseResponse<Any>

    /**
     * Takes only the user id; it does not take a registerId, unlike registerPush.
     */
    @GET("business/push/message/unregister")
    suspend fun unregisterPush(
        @Query("userId") userId: String
    ): BaseResponse<Any>

    /**
     * Each map entry becomes its own query parameter, in the map's iteration order, so
     * {"a":"1","b":"2"} yields ?a=1&b=2; an empty map adds none.
     */
    @GET("reminder/getMonthList")
    suspend fun getMonthList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<ArrayList<HealthReminderModel>>

    /**
     * Paged reminder list; the page and filter fields come from the caller's body, whereas
     * getMonthList takes query parameters.
     */
    @POST("reminder/getPageList")
    suspend fun getReminderPageList(
        @Body requestBody: RequestBody
    ): BaseResponse<ArrayList<HealthReminderModel>>

    /**
     * Creates a reminder and returns a Boolean in the envelope; the caller should check it along
     * with the status.
     */
    @POST("reminder/add")
    suspend fun reminderAdd(
        @Body requestBody: RequestBody
    ): BaseResponse<Boolean>

    /**
     * Updates an existing reminder; the body must carry whatever key the server uses to find the
     * record.
     */
    @POST("reminder/updateData")
    suspend fun reminderUpdateData(
        @Body requestBody: RequestBody
    ): BaseResponse<Boolean>

    /**
     * DELETE with the reminder id as a query parameter, not a path segment; the payload decodes as
     * a list of Boolean.
     */
    @DELETE("reminder/deleteData")
    suspend fun deleteDataReminder(
        @Query("reminderId") reminderId: String
    ): BaseResponse<ArrayList<Boolean>>
    /***-----------------------消息与提醒模块结束-------------------------*/


    /***-----------------------文档模块---------------------*/
    //用户文档列表获取
    @POST("chatDocument/list")
    suspend fun getUserInformation(
        @Body requestBody: RequestBody
    ): BaseResponse<List<UserInformationBean>>

    //用户文档保存
    @POST("chatDocument/saveDocumentData")
    suspend fun saveDocumentToService(
        @Body requestBody: RequestBody
    ): BaseResponse<out Any>

    //获取文档详情
    @GET("chatDocument/documents")
    suspend fun getUserInformationDetail(
        @Query("userId") userId: String,
        @Query("docId") docId: String
    ): BaseResponse<UserInformationDetailBean>

    //删除文档
    @DELETE("chatDocument/deleteData")
    suspend fun deleteUserInformation(
        @Query("docId") docId: String
    ): BaseResponse<Any>

    //获取文件预签名地址
    @GET("system/oss/getPresignedUrl")
    suspend fun getPresignedUrl(
        @Query("path") path: String
    ): BaseResponse<PresignBean>

    //向预签名地址上传图片
    @PUT
    suspend fun uploadImageToService(
        @Url uploadUrl: String,
        @Body requestBody: RequestBody
    ): ResponseBody

    /***-----------------------文档模块---------------------*/


    /***-----------------------版本更新模块---------------------*/
    @GET("business/appVersion/last")
    suspend fun getAppVersionInfo(
        @Query("type") type: String
    ): BaseResponse<AppVersionLastBean>

    //下载安装包
    @GET
    @Streaming
    suspend fun downLoadApkFile(
        @Url fileUrl: String
    ): ResponseBody
    /***-----------------------版本更新模块结束---------------------*/


    /***-----------------------电子秤模块---------------------------*/
    //刷新用户token
    @POST("openapi/user/refreshToken")
    suspend fun getElectronicScaleToken(
        @Body requestBody: RequestBody
    ): BaseResponse<Any>

    //血氧血氧耗材商品列表
    @POST("business/adviceSpo2/getConsumables")
    suspend fun getOxygenGeneratorDeviceList(
        @Body requestBody: RequestBody
    ): BaseResponse<OxyConsumablesListBean>

    //体脂秤记录列表
    @POST("business/weightRecord/newList")
    suspend fun getBodyFatScaleRecordList(
        @Body requestBody: RequestBody
    ): BaseResponse<List<IndexRecordBean>>

    /**
     * Sends one BodyFat serialized by the converter, even though the path says adds; the reply is
     * a list of Boolean.
     */
    @POST("business/weightRecord/adds")
    suspend fun queryWeightRecordAdds(
        @Body request: BodyFat
    ): BaseResponse<ArrayList<Boolean>>

    /**
     * Fetches one weight record by id passed as a query parameter, decoded as BodyFat.
     */
    @GET("business/weightRecord/index/data")
    suspend fun queryWeightRecordData(
        @Query("id") id: String
    ): BaseResponse<BodyFat>

    /**
     * Posts a RequestWeightRecordDataList serialized by the converter and gets back a list of
     * BodyFat.
     */
    @POST("business/weightRecord/index/lists")
    suspend fun queryWeightRecordDataList(
        @Body request: RequestWeightRecordDataList
    ): BaseResponse<List<BodyFat>>

    /**
     * Same path, body type and result type as queryWeightRecordDataList, so the two behave
     * identically over HTTP.
     */
    @POST("business/weightRecord/index/lists")
    suspend fun queryWeightRecordDataListAny(
        @Body request: RequestWeightRecordDataList
    ): BaseResponse<List<BodyFat>>

    //批量删除体重记录
    @POST("business/weightRecord/batchRemove")
    suspend fun weightRecordBatchRemove(
        @Body requestBody: RequestBody,
    ): BaseResponse<Boolean>
    /***-----------------------电子秤模块结束-------------------------*/

}
