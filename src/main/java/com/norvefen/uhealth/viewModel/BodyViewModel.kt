/*
 * Fills the LiveData that the body-index screens observe, using BodyIndexRepository calls. Each
 * call is wrapped in launchUI with two blocks: the first receives a message, and the second runs
 * the request and publishes the result. Chart, statistics and record queries write into shared
 * fields, so a later call overwrites what an earlier call published. Three chart queries keep a
 * per-method sequence number so that only the newest request's reply is used. Detail and
 * dictionary queries answer through callbacks instead of fields, and many paths set
 * dismissLoading.
 */
package com.norvefen.uhealth.viewModel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.body.IndexMeanActivity
import com.norvefen.uhealth.viewModel.model.BloodSugarModel
import com.norvefen.uhealth.viewModel.model.CharMapModel
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.norvefen.uhealth.viewModel.model.ChartVoModel2
import com.norvefen.uhealth.viewModel.model.CircularGraphModel
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.GoalSettingModel
import com.norvefen.uhealth.viewModel.model.ImageAndDocumentCheckBean
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel
import com.norvefen.uhealth.viewModel.model.PulseRateModel
import com.norvefen.uhealth.viewModel.model.SleepWeekModel
import com.norvefen.uhealth.viewModel.model.TContinueOxyPulseNew
import com.norvefen.uhealth.viewModel.model.TContinueOxyRecordDayVo
import com.norvefen.uhealth.viewModel.repository.BodyIndexRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.OxygenPulseIndexRecordBean
import unnamed.RingIndexRecordBean

/**
 * launchUI and dismissLoading are not declared in this class and come through BaseViewModel.
 */
class BodyViewModel: BaseViewModel() {
    /**
     * contentLegalityCheck returns this same instance on every call, so all of its callers observe
     * one shared field.
     */
    val aliasCheck = MutableLiveData<ImageAndDocumentCheckBean>()

    /**
     * Read from MyMkv once, when the view model is built; as a var it can be reassigned
     * afterwards.
     */
    var familyUserId: String = MyMkv.getUserId()


    val dictLabelModel = MutableLiveData<DictLabelModel>()

    //饼状图数据
    val circularGraph = MutableLiveData<CircularGraphModel>()

    //血压平均值曲线图
    val chartLinesListXueYa= MutableLiveData<ChartVoModel2>()

    //日、周、月图
    val bodyFragmentChartModel = MutableLiveData<ChartVoModel>()

    //12月图
    val chartYearModelList =MutableLiveData<CharMapModel>()

    //动态血糖
    val bloodSugarData = MutableLiveData<BloodSugarModel>()

    val bloodSugarDataList = MutableLiveData<ArrayList<String>>()

    val days = MutableLiveData<String>()

    val oxygenPulseIndexRecordLiveData = MutableLiveData<List<OxygenPulseIndexRecordBean>>()

    val fresh = MutableLiveData<Boolean>()
    //查询指标记录
    val indexRecordLiveData = MutableLiveData<List<IndexRecordBean>>()

    //查询指环记录
    val ringIndexRecordBeanLiveData = MutableLiveData<List<RingIndexRecordBean>>()

    val goalSettingModel= MutableLiveData<GoalSettingModel>()

    val pulseRateModelLiveData= MutableLiveData<PulseRateModel>()

    val sleepWeekModellLiveData= MutableLiveData<SleepWeekModel>()


    /**
     * Typed Any because it carries whatever the delete calls return; both indexRecordDelete and
     * oxyPulseDelete publish here.
     */
    val indexRecordDeleteLiveData= MutableLiveData<Any>()

    /**
     * Built on first access, so a view model whose screen makes no request never creates a
     * repository.
     */
    val repository: BodyIndexRepository by lazy {
        BodyIndexRepository()
    }
    //详情
    fun detailPulseRecordId(recordId:String,call:(TContinueOxyPulseNew)->Unit){
        // The first block shows the received message as a toast and sets dismissLoading; the
        // second block never sets dismissLoading itself.
        launchUI({_,msg->
            dismissLoading.value=true
            ToastUtils.show(msg)
        }){
            // call runs only when the repository returns a non-null detail; a null reply ends
            // without any callback.
            repository.detailPulseRecordId(recordId)?.let { call(it) }

        }
    }
    //详情
    fun detailOxRecordId(recordId:String,call:(TContinueOxyPulseNew)->Unit){
        launchUI({_,msg->
            dismissLoading.value=true
            ToastUtils.show(msg)
        }){
            // Same flow as detailPulseRecordId, but the detail comes from
            // repository.detailOxRecordId.
            repository.detailOxRecordId(recordId)?.let { call(it) }

        }
    }

    /**
     * Counts getDayMonth2 calls; a reply is used only if no newer call has started since it was
     * sent.
     */
    private var dayMonth2Seq = 0
    //只采用最新一次请求的返回结果
    fun getDayMonth2(map: Map<String, Any>) {
        // Example: call A gets seq 1 and call B gets seq 2, and A's reply arrives last. A then
        // sees dayMonth2Seq equal to 2, so accepted is false and A's data is only logged, leaving
        // B's result in chartLinesListXueYa.
        val reqSeq = ++dayMonth2Seq
        val reqType = map["dateType"]?.toString().orEmpty()
        val reqDate = map["date"]?.toString().orEmpty()
        logHealthCard("单次日周月请求 seq=$reqSeq 类型=${dateTypeLabel(reqType)} dateType=$reqType date=$reqDate map=$map")
        // A stale request's first block does nothing, so it cannot dismiss the loading state of
        // the newer request.
        launchUI({_,_->
            if (reqSeq == dayMonth2Seq) dismissLoading.value = true
        }){
            val result = repository.getDayMonth2(map)
            val accepted = reqSeq == dayMonth2Seq
            logHealthCard("单次日周月返回 seq=$reqSeq 类型=${dateTypeLabel(reqType)} dateType=$reqType date=$reqDate 采用=$accepted data=$result")
            if (accepted) {
                chartLinesListXueYa.value=result
                dismissLoading.value = true
            }
        }
    }

    //平均值折线图
    fun getAvgDayMonth2(map:Map<String,Any?>){
        // Publishes into chartLinesListXueYa as well, so this method and getDayMonth2 overwrite
        // each other's result; no sequence check applies here.
        launchUI({_,_->
            dismissLoading.value = true

        }){
            chartLinesListXueYa.value = repository.getAvgDayMonth2(map)
            dismissLoading.value = true
        }
    }

    //日、周、月图
    fun getDayMonthVo(map:Map<String,Any>){
        // The first block is empty and dismissLoading is never set, so bodyFragmentChartModel
        // keeps its previous value when the second block does not complete.
        launchUI({_,_->

        }){
            bodyFragmentChartModel.value=repository.getDayMonthVo(map)
        }
    }

    /**
     * Sequence counter for getNumValue2, used in the same way as dayMonth2Seq.
     */
    private var numValue2Seq = 0
    //只采用最新一次请求的返回结果
    fun getNumValue2(map:Map<String,String>){
        val reqSeq = ++numValue2Seq
        val reqType = map["dateType"].orEmpty()
        val reqDate = map["date"].orEmpty()
        logHealthCard("单次统计请求 seq=$reqSeq 类型=${dateTypeLabel(reqType)} dateType=$reqType date=$reqDate map=$map")
        // Only the newest request may clear circularGraph, so an older request cannot blank a
        // chart that a newer reply has already filled.
        launchUI({_,_->
            if (reqSeq == numValue2Seq) {
                circularGraph.value=null
                dismissLoading.value = true
            }
        }){
            val result = repository.getNumValue2(map)
            val accepted = reqSeq == numValue2Seq
            logHealthCard("单次统计返回 seq=$reqSeq 类型=${dateTypeLabel(reqType)} dateType=$reqType date=$reqDate 采用=$accepted data=$result")
            if (accepted) {
                dismissLoading.value = true
                circularGraph.value=result
            }
        }
    }
    //圆形饼状图展示数据
    fun getNumValue(map:Map<String,String>){
        // There is no sequence check here: whichever reply lands last is published, and the first
        // block always clears circularGraph without touching dismissLoading.
        launchUI({_,_->
            circularGraph.value=null
        }){
            val result = repository.getNumValue(map)
            dismissLoading.value = true
            circularGraph.value=result
        }
    }

    //睡眠饼状图展示数据
    fun getSleepDayWeekMonth(map:Map<String,String?>){
        // Both blocks set dismissLoading to false; a null reply keeps the previous
        // sleepWeekModellLiveData value.
        launchUI({_,_->
            dismissLoading.value = false
        }){
            val result = repository.getSleepDayWeekMonth(map)
            dismissLoading.value = false
            result?.let {
                sleepWeekModellLiveData.value=it
            }
        }
    }

    //脉率三个图表展示
    private var dayWeekMonthSeq = 0
    /**
     * Uses the same newest-wins scheme with dayWeekMonthSeq. A null reply from the newest request
     * still sets dismissLoading but leaves pulseRateModelLiveData unchanged.
     */
    fun getDayWeekMonth(map:Map<String,String?>){
        val reqSeq = ++dayWeekMonthSeq
        val reqType = map["dateType"].orEmpty()
        val reqDate = map["date"].orEmpty()
        logHealthCard("连续日周月请求 seq=$reqSeq 类型=${dateTypeLabel(reqType)} dateType=$reqType date=$reqDate map=$map")
        launchUI({_,_->
            if (reqSeq == dayWeekMonthSeq) dismissLoading.value = true
        }){
            val result = repository.getDayWeekMonth(map)
            val accepted = reqSeq == dayWeekMonthSeq
            logHealthCard("连续日周月返回 seq=$reqSeq 类型=${dateTypeLabel(reqType)} dateType=$reqType date=$reqDate 采用=$accepted data=$result")
            if (accepted) {
                dismissLoading.value = true
                result?.let { pulseRateModelLiveData.value=it }
            }
        }
    }



    //年数据
    fun getYearData(map:Map<String,Any?>){
        // The first block clears chartYearModelList. In the second block a null result keeps the
        // old value, so observers see null only from the first block.
        launchUI({_,_->
            chartYearModelList.value=null
            dismissLoading.value = false
        }){
            val result = repository.getYearData(map)
            dismissLoading.value = false
            result?.let {
                chartYearModelList.value=it
            }
        }
    }

    //字典
    fun getDictType(dictType:String,callback:( ArrayList<DictLabelModel>)->Unit){
        // callback runs only for a non-null list; because the first block is empty, nothing
        // reaches the caller in any other case.
        launchUI({_,_->

        }){
            repository.dictType(dictType)?.let {
                callback(it)
            }
        }
    }

    //动态血糖数据
    fun dynamicBloodSugarQuery(map:Map<String,String?>){
        // Unlike the goal query, the model is published even when it is null.
        launchUI({_,_->
            dismissLoading.value = true
        }){
            val model = repository.dynamicBloodSugarQuery(map)
            dismissLoading.value = true
            bloodSugarData.value = model
        }
    }

    //获取动态血糖日期列表
    fun getBloodSugarDateList(map:Map<String,String?>){
        launchUI({_,_->
            dismissLoading.value = true
        }){
            val model = repository.getBloodSugarDateList(map)
            dismissLoading.value = true
            bloodSugarDataList.value = model
        }
    }

    //新增或修改血糖目标值
    fun addOrUpdateGlucose(body: GoalSettingModel, callback: () -> Unit){
        launchUI({_,_->
            dismissLoading.value = true
        }){
            // The repository result is not read; callback fires once the call returns inside the
            // second block.
            repository.addOrUpdateGlucose(body)
            dismissLoading.value = true
            callback()
        }
    }
    //查询血糖目标值
    fun queryGlucoseGoal(map:Map<String,String>){
        launchUI({_,_->
            dismissLoading.value = true
        }){
            val model = repository.queryGlucoseGoal(map)
            dismissLoading.value = true
            // A null goal leaves goalSettingModel as it was.
            model?.let {
                goalSettingModel.value = it
            }
        }
    }

    //查询指标记录
    fun indexRecord(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String
    ){
        // The first block resets indexRecordLiveData to null, so observers must handle a null
        // list.
        launchUI({_,_->
            indexRecordLiveData.value = null
        }){
            val result = repository.indexRecord(userId, type, exceptionType, pageSize, pageNum, orderByColumn, isAsc)
            indexRecordLiveData.value = result
        }
    }

    //查询指标记录
    fun getBodyFatScaleRecordList(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
        equipmentId: String
    ){
        // Same as indexRecord with equipmentId added; both publish into indexRecordLiveData.
        launchUI({_,_->
            indexRecordLiveData.value = null
        }){
            val result = repository.getBodyFatScaleRecordList(userId, type, exceptionType, pageSize, pageNum, orderByColumn, isAsc, equipmentId)
            indexRecordLiveData.value = result
        }
    }

    //查询指标记录脉率血氧数据,分页数据
    fun oxygenPulseIndexRecord(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
    ){
        // Clears and fills the oxygen-pulse list, which is kept separate from indexRecordLiveData.
        launchUI({_,_->
            oxygenPulseIndexRecordLiveData.value = null
        }){
            val result = repository.oxygenPulseIndexRecord(userId, type, exceptionType, pageSize, pageNum, orderByColumn, isAsc)
            oxygenPulseIndexRecordLiveData.value = result
        }
    }

    //查询指标记录,分页数据
    fun indexRecord1(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
        equipmentId:String,
    ){
        launchUI({_,_->
            indexRecordLiveData.value = null
        }){
            val result = repository.indexRecord1(userId, type, exceptionType, pageSize, pageNum, orderByColumn, isAsc,equipmentId)
            indexRecordLiveData.value = result
        }
    }
    //查询指标记录,分页数据
    fun ringIndexRecord(
        userId: String,
        type: String,
        exceptionType: String,
        pageSize: String,
        pageNum: String,
        orderByColumn: String,
        isAsc: String,
        equipmentId:String,
    ){
        launchUI({_,_->
            indexRecordLiveData.value = null
        }){
            val result = repository.ringIndexRecord(userId, type, exceptionType, pageSize, pageNum, orderByColumn, isAsc, equipmentId)
            // Ring records are published to their own field, ringIndexRecordBeanLiveData.
            ringIndexRecordBeanLiveData.value = result
        }
    }

    //删除指标记录
    fun indexRecordDelete(userId: String, type: String, ids: List<String>, exceptionType: String,onError:(() -> Unit)?=null){
        // The first block toasts the message and then runs onError if one was given; the default
        // null skips it.
        launchUI({_,msg->
            ToastUtils.show(msg)
            onError?.invoke()
        }){
            // Arguments are reordered at this call: the repository takes ids before type.
            val result = repository.indexRecordDelete(userId, ids, type, exceptionType)
            indexRecordDeleteLiveData.value = result
        }
    }

    /**
     * isDelete defaults to an empty string and is passed straight to the repository; the first
     * block only toasts and offers no onError hook.
     */
    fun oxyPulseDelete(userId: String, type: String, ids: List<IndexMeanActivity.OxyIdBean>, exceptionType: String,isDelete:String=""){
        launchUI({_,msg->
            ToastUtils.show(msg)
        }){
            val result = repository.oxyPulseDelete(userId, ids, type, exceptionType,isDelete)
            indexRecordDeleteLiveData.value = result
        }
    }

    //检查违规词
    fun contentLegalityCheck(checkType:Int,content:String): LiveData<ImageAndDocumentCheckBean> {
        // The first block is empty. ContentLegalityCheck is built from checkType, this view model
        // and the text, then invoked inside the second block.
        launchUI({_,_->
        }){
            ContentLegalityCheck(checkType,this@BodyViewModel,content)()
        }
        // Returns the shared aliasCheck field, not a per-call LiveData.
        return aliasCheck
    }

    /**
     * Maps a request's dateType to a log label. "day" gives 日, a blank string gives 未知, and any
     * other value such as "year" is returned unchanged.
     */
    private fun dateTypeLabel(type: String): String {
        return when (type) {
            "day" -> "日"
            "week" -> "周"
            "month" -> "月"
            else -> type.ifBlank { "未知" }
        }
    }

    //超长日志分段输出
    private fun logHealthCard(message: String) {
        // Keeps each Log.e entry within Logcat's per-entry length limit; shorter messages are
        // written whole, with no part prefix.
        val maxLength = 3000
        if (message.length <= maxLength) {
            Log.e("health_card_detail", message)
            return
        }
        // Ceiling division: a 7000-character message gives (7000 + 2999) / 3000 = 3 parts,
        // covering 0-3000, 3000-6000 and 6000-7000.
        val totalParts = (message.length + maxLength - 1) / maxLength
        var part = 1
        var start = 0
        while (start < message.length) {
            val end = minOf(start + maxLength, message.length)
            // Each chunk is labelled with its position, for example (2/3), so the split entries
            // can be put back together in order.
            Log.e("health_card_detail", "(${part}/${totalParts}) ${message.substring(start, end)}")
            start = end
            part++
        }
    }

    val downloadPaths=  arrayListOf(
        "https://storage.example/ai-data/2025-12-07/OximeterRingData_1000000000000000000_1765069158000.json",
        "https://storage.example/ai-data/2025-12-07/OximeterRingData_1000000000000000000_1765070246000.json",
        "https://storage.example/ai-data/2025-12-07/OximeterRingData_1000000000000000000_1764758760000.json",
        "https://storage.example/ai-data/2025-12-07/OximeterRingData_1000000000000000000_1764777587000.json"
    )
    /**
     * 批量下载JSON文件
     */
    suspend fun batchDownloadJsonFiles(charOxyPulse: ArrayList<TContinueOxyRecordDayVo>): ArrayList<OxiPulseResponseModel> = withContext(Dispatchers.IO) {
       // withContext switches to Dispatchers.IO and hands the IO coroutine scope to the
       // BatchDownloadJsonFiles invocation; the caller resumes with the returned list only after
       // that work completes.
       BatchDownloadJsonFiles(
           charOxyPulse,this@BodyViewModel
       )(this)
    }

}
