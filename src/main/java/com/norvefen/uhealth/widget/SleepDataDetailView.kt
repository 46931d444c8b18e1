/*
 * Renders one night's sleep report: score ring, oxygen-desaturation grade, durations, sleep-stage
 * ring, event chart and start/end labels, and opens a detail dialog for each metric on tap.
 * setData (or bodySleepVoToAddVo, which converts first) fills the views synchronously. When source
 * paths are present, it also starts a background job that downloads and parses JSON files, merges
 * their samples by start time, and on the main thread rebuilds five chart entry series. The metric
 * click handlers read those series only when tapped. setUserInfo should run before setData,
 * because the survey window it stores is the first source tried for the sleep duration.
 */
package com.norvefen.uhealth.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutSleepDataDetailBinding
import com.norvefen.uhealth.dialog.AverageOxygenDialog
import com.norvefen.uhealth.dialog.AveragePluseDialog
import com.norvefen.uhealth.dialog.BodyMoveDialog
import com.norvefen.uhealth.dialog.BreathRateDialog
import com.norvefen.uhealth.dialog.SleepDesDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.file.FileCacheManager
import com.norvefen.uhealth.log.model.FileLog
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.TimeConvertUtil
import com.norvefen.uhealth.viewModel.model.AnnularChartVos
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel
import com.norvefen.uhealth.viewModel.model.OxyBeanItem
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.viewModel.model.SleepAddVo
import com.norvefen.uhealth.viewModel.model.SleepAddVoBody
import com.norvefen.uhealth.viewModel.model.toSleepAddVo
import com.norvefen.uhealth.viewModel.repository.BodyIndexRepository
import java.io.FileReader
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SleepChartBean

@SuppressLint("NewApi")
class SleepDataDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout during construction, and every method reaches them through this binding.
     */
    val mBinding: LayoutSleepDataDetailBinding =
        LayoutSleepDataDetailBinding.inflate(LayoutInflater.from(context), this, true)
    val repository by lazy { BodyIndexRepository() }
    /**
     * Replaced on every fetchPulseJsonToEntry call and cancelled in onDetachedFromWindow. A
     * cancelled scope can launch nothing, so the replacement lets a reattached view fetch again.
     */
    var lifecycleScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * These series are filled by generateMockData, which the background job runs on the main
     * thread, and read by the dialog click handlers at click time, so a dialog opened before
     * parsing ends gets no entry set.
     */
    private val oxygenEntries = ArrayList<Entry>()
    private val pulseEntries = ArrayList<Entry>()
    /**
     * Raw pulse values at the same x index as pulseEntries, which holds the rescaled values; the
     * pulse dialog receives both lists together.
     */
    private val pulseEntriesFinal = ArrayList<Entry>()
    private val respiratoryRateEntries = ArrayList<Entry>()
    /**
     * Unlike the other series, x here is seconds since sleepStartTime, not a running index, so the
     * body-move dialog also gets the epoch bounds.
     */
    private val bodyMoveEntries = ArrayList<Entry>()
    /**
     * The current fetch. It is cancelled before a new one starts and on detach, so only the latest
     * setData's files update the series.
     */
    var job: Job? = null
    /**
     * Epoch millis parsed from the SleepAddVo time strings. They stay 0 until setData sees a
     * value, and keep the previous call's value when a field is null; generateMockData filters
     * samples by them.
     */
    var sleepStartTime : Long = 0
    var sleepEndTime  : Long = 0
    /**
     * Set by setUserInfo and read by setData as the first choice for the total sleep minutes.
     */
    private var surveyTimeBetween : String? = null
    /**
     * Set by generateMockData to the "MM-dd HH:mm" form of the first and last oxygen samples; both
     * stay empty until a fetch yields oxygen data.
     */
    var timeStart: String = ""
    var timeEnd: String = ""
    /**
     * Puts the score ring in its placeholder state and wires the question icons to explanation
     * dialogs. These handlers are never replaced, unlike the four metric handlers that setData and
     * setNullDataUi overwrite.
     */
    init {
        mBinding.progressBar.apply {
            setRingGapAngle(120f)
            setProgress(0f, 100f, 100)
            // Arguments follow the same order as in setData: grade label, score text, caption.
            setTexts("--", "0", "睡眠得分")
            setColors(
                Color.parseColor("#08CFEB"),  // 主进度颜色
                Color.parseColor("#E6F7FF"),  // 背景环颜色
                Color.parseColor("#333333"),  // 百分比文字颜色
                Color.parseColor("#999999")   // 描述文字颜色
            )
            onQuestionListener {
                SleepDesDialog.Build(context).showSleepScore().show()
            }
        }

        mBinding.tvSleepBreathStopQuestion.onClick {
            SleepDesDialog.Build(context).showSleepPauseRisk().show()
        }
        mBinding.tvSleepTimeQuestion.onClick {
            SleepDesDialog.Build(context).showSleepTime().show()
        }

        mBinding.SleepStructure.onClick {
            SleepDesDialog.Build(context).showSleepSleepStructure().show()
        }


    }

    /**
     * The source paths are attached before setData, so the background fetch inside setData
     * receives them.
     */
    fun bodySleepVoToAddVo(sleepAddVoBody: SleepAddVoBody,sourcePathList:List<String>?) {
        val sleepAddVo = sleepAddVoBody.toSleepAddVo()
        sleepAddVo.sourcePathList = sourcePathList
        setData(sleepAddVo)
    }


    /**
     * Resets every text to a dash and hides the stage ring. It neither cancels a running fetch nor
     * clears the entry series, but the metric taps no longer reach them.
     */
    fun setNullDataUi(){
        mBinding.progressBar.apply {
            setRingGapAngle(120f)
            setProgress(0f, 100f, 0)
            setTexts("", "-", "睡眠得分")
            setColors(
                Color.parseColor("#08CFEB"),  // 主进度颜色
                Color.parseColor("#E6F7FF"),  // 背景环颜色
                Color.parseColor("#333333"),  // 百分比文字颜色
                Color.parseColor("#999999")   // 描述文字颜色
            )
        }

        mBinding.tvSleepScoreDesc.setText("-")
        mBinding.sleepOdiLevel.setText("-")
        mBinding.sleepOdi.setText("-")
        mBinding.tvSleepTimHour.setText("-")
        mBinding.tvSleepTimMinute.setText("-")
        mBinding.tvSleepStartEndTime.setText("-")
        mBinding.tvSleepTotalHour.setText("-")
        mBinding.tvSleepTotalMinute.setText("-")
        mBinding.avgSleepSpo2.setText("-")
        mBinding.tvAvgPulse.setText("-")
        mBinding.tvAvgBreath.setText("-")
        mBinding.tvAvgBodyMove.setText("-")
        mBinding.sleepStartTime.setText("-\n入睡")
        mBinding.sleepEndTime.setText("-\n醒来")

        // These replace any dialog handlers that setData installed, so tapping a metric after a
        // reset shows a toast instead.
        mBinding.srlAverageOxy.onClick { showNoDataToast()}
        mBinding.srlAveragePluse.onClick { showNoDataToast()}
        mBinding.breatheRate.onClick { showNoDataToast()}
        mBinding.bodyMove.onClick { showNoDataToast()}

        mBinding.sleepEventChartView.clearData()
        mBinding.sleepOdiLevel.setTextColor(Color.BLACK)
        mBinding.sleepOdiLevelIcon.gone()
        // setData calls visible() on this ring chart again, so a later setData undoes the hiding.
        mBinding.scvBli.gone()
    }

    fun showNoDataToast(){
        ToastUtils.showLong("暂无数据")
    }

    /**
     * Returns at once on null. Everything else runs inside a try that discards any exception, so a
     * failure such as a non-numeric ratio or a time in another format stops rendering at that step
     * and leaves the later views as they were.
     */
    @SuppressLint("NewApi")
    fun setData(sleepAddVo: SleepAddVo?) {
        if (sleepAddVo == null) return

        try {
              // Starts the asynchronous fetch before the fields below are assigned. The job's
              // series rebuild is posted to the main thread, so it reads sleepStartTime and
              // sleepEndTime after this method has set them when setData runs on the main thread.
              sleepAddVo?.sourcePathList?.let {
                  if (it.isNotEmpty()){
                      fetchPulseJsonToEntry(it)
                  }
              }

            sleepAddVo?.sleepStartTime?.let {
                sleepStartTime = TimeUtils.string2Millis(it)
            }
            sleepAddVo?.sleepEndTime?.let {
                sleepEndTime = TimeUtils.string2Millis(it)
            }

            // The handler is installed only when the detail object exists. Otherwise whatever
            // handler was set earlier, by a previous setData or by setNullDataUi, stays active.
            if (sleepAddVo?.avgSpo2Detail != null) {
                mBinding.srlAverageOxy.onClick {
                    val avgSpo2DetailData = sleepAddVo.avgSpo2Detail
                    AverageOxygenDialog.Build(context , avgSpo2DetailData).apply {
                        setGravity(Gravity.BOTTOM)
                        // The series is checked at tap time. If the fetch has not finished yet,
                        // the dialog opens without chart entries.
                        if (oxygenEntries.isNotEmpty()){
                            setEntrySet(oxygenEntries)
                        }
                        setStartTimeAndEndTime(KotlinUtils.extractHourAndMinute(sleepAddVo.sleepStartTime,0),
                            KotlinUtils.extractHourAndMinute(sleepAddVo.sleepEndTime,0))
                    }.show()
                }
            }

            val avgPulseRateDetail = sleepAddVo.avgPulseRateDetail
            if (avgPulseRateDetail != null) {
                mBinding.srlAveragePluse.onClick{
                    AveragePluseDialog.Build(context , avgPulseRateDetail).apply {
                        // The pulse dialog alone is sized to 80% of the screen height; for
                        // example, a 2000 px screen gives 1600 px.
                        setHeight((ScreenUtils.getScreenHeight()*0.8f).toInt())
                        setGravity(Gravity.BOTTOM)
                        if (pulseEntries.isNotEmpty()){
                            setEntrySet(pulseEntries , pulseEntriesFinal)
                        }
                        setStartTimeAndEndTime(KotlinUtils.extractHourAndMinute(sleepAddVo.sleepStartTime,0),
                            KotlinUtils.extractHourAndMinute(sleepAddVo.sleepEndTime,0))
                    }.show()
                }
            }

            val avgRespiratoryRateDetail = sleepAddVo.avgRespiratoryRateDetail
            if (avgRespiratoryRateDetail != null) {
                mBinding.breatheRate.onClick {
                    BreathRateDialog.Build(context , avgRespiratoryRateDetail).apply {
                        setGravity(Gravity.BOTTOM)
                        if (respiratoryRateEntries.isNotEmpty()){
                            setEntrySet(respiratoryRateEntries)
                        }
                        setStartTimeAndEndTime(KotlinUtils.extractHourAndMinute(sleepAddVo.sleepStartTime,0),
                            KotlinUtils.extractHourAndMinute(sleepAddVo.sleepEndTime,0))
                    }.show()
                }
            }

              // Installed on every setData, with no detail object required. It passes the epoch
              // bounds because body-move x values are offsets in seconds from the start.
              mBinding.bodyMove.onClick {
                    BodyMoveDialog.Build(context).apply {
                        setGravity(Gravity.BOTTOM)
                        if (bodyMoveEntries.isNotEmpty()){
                            setEntrySet(bodyMoveEntries , sleepStartTime  , sleepEndTime)
                        }

                        setStartTimeAndEndTime(KotlinUtils.extractHourAndMinute(sleepAddVo.sleepStartTime,0),
                            KotlinUtils.extractHourAndMinute(sleepAddVo.sleepEndTime,0))
                    }.show()
                }

            // 设置数据
            if (!sleepAddVo?.sleepScore.isNullOrBlank()){
                // Maps result codes "1" to "4" to grade words; any other code, including null,
                // shows "--". The ring is updated only when the score is non-blank, so a blank
                // score leaves the previous ring state on screen.
                val sleepScoreResult = if ("1" == sleepAddVo?.sleepScoreResult) {
                    "优秀"
                } else if ("2" == sleepAddVo?.sleepScoreResult) {
                    "良好"
                } else if ("3" == sleepAddVo?.sleepScoreResult) {
                    "一般"
                } else if ("4" == sleepAddVo?.sleepScoreResult) {
                    "较差"
                } else {
                    "--"
                }
                mBinding.progressBar.apply {
                    setRingGapAngle(120f)
                    setProgress(
                        with(KotlinUtils) { sleepAddVo.sleepScore.toFloatSafe() },
                        100f,
                        1500
                    )
                    setTexts(sleepScoreResult, "${sleepAddVo?.sleepScore}", "睡眠得分")
                    setColors(
                        Color.parseColor("#08CFEB"),  // 主进度颜色
                        Color.parseColor("#E6F7FF"),  // 背景环颜色
                        Color.parseColor("#333333"),  // 百分比文字颜色
                        Color.parseColor("#999999")   // 描述文字颜色
                    )
                }
            }


            mBinding.tvSleepScoreDesc.setText(sleepAddVo?.sleepScoreDesc)
            var gradeText = ""
            var imageResource = 0
            var textColor = ""
            // Levels "1" to "4" pick the icon, label and colour, from green for 正常 to red for
            // 疑似重度. Any other level gets no label, black text and no icon.
            when (sleepAddVo?.sleepOdiLevel) {
                "1" -> {
                    imageResource = R.mipmap.icon_sleep_green
                    gradeText = "正常"
                    textColor = "#7CD313"
                }

                "2" -> {
                    imageResource = R.mipmap.icon_sleep_dark_yeellow
                    gradeText = "疑似轻度"
                    textColor = "#F8D110"

                }

                "3" -> {
                    imageResource = R.mipmap.icon_sleep_yeellow
                    gradeText = "疑似中度"
                    textColor = "#FAA115"
                }

                "4" -> {
                    imageResource = R.mipmap.icon_sleep_red
                    gradeText = "疑似重度"
                    textColor = "#F85757"
                }
            }

            mBinding.sleepOdiLevel.setText(gradeText)
            // An empty colour means no level matched, so the text falls back to black instead of
            // being passed to parseColor.
            mBinding.sleepOdiLevel.setTextColor(if (textColor.isEmpty()) Color.BLACK else Color.parseColor(textColor))
            mBinding.sleepOdiLevelIcon.setImageResource(imageResource)
            mBinding.sleepOdi.setText("${sleepAddVo?.sleepOdi}次/小时")


            //计算睡眠结合时间
            val minutesDuration = TimeConvertUtil.resolveSurveyDurationMinutes(
                surveyTimeBetween,
                sleepAddVo.sleepDuration
            ) ?: TimeConvertUtil.calculateMinuteDifferenceFromDateTime(
                sleepAddVo.sleepStartTime, sleepAddVo.sleepEndTime
            ) ?: with(KotlinUtils) { sleepAddVo.sleepDuration.toFloatSafe() }.toInt()

            // The minutes come from the first non-null of three sources: the stored survey window,
            // then the start/end difference, then sleepDuration as a number. Both the header and
            // the total blocks show the same hour and minute pair.
            var (totleHours , totleMinutes) = KotlinUtils.convertMinutes(minutesDuration)
            mBinding.tvSleepTimHour.setText("${totleHours}")
            mBinding.tvSleepTimMinute.setText("${totleMinutes}")
            mBinding.tvSleepTotalHour.setText("${totleHours}")
            mBinding.tvSleepTotalMinute.setText("${totleMinutes}")


            // Both times are required. extractHourAndMinute throws on any format other than
            // yyyy-MM-dd HH:mm:ss, and the outer catch absorbs that.
            if (sleepAddVo?.sleepStartTime.isNullOrBlank() || sleepAddVo?.sleepEndTime.isNullOrBlank()){
                mBinding.tvSleepStartEndTime.setText("--")
            }else{
                val sleepStartTime = extractHourAndMinute(sleepAddVo?.sleepStartTime!!,0)
                val sleepEndTime = extractHourAndMinute(sleepAddVo?.sleepEndTime!!,0)
                mBinding.tvSleepStartEndTime.setText("${sleepStartTime}-${sleepEndTime}")
            }

            // toInt truncates, so an average of 95.6 shows as 95.
            mBinding.avgSleepSpo2.setText((sleepAddVo?.avgSleepSpo2?.toDouble()?.toInt()).toString())

            mBinding.tvAvgPulse.setText((sleepAddVo?.avgSleepPulseRate?.toDouble()?.toInt()).toString())

            mBinding.tvAvgBreath.setText((sleepAddVo?.avgRespiratoryRate?.toDouble()?.toInt()).toString())

            mBinding.tvAvgBodyMove.setText((sleepAddVo?.avgSleepMovement?.toDouble()?.toInt()).toString())

            // Each stage is added only when its ratio is non-blank, in the order deep, light, REM,
            // awake, with type codes "1" to "4" and fixed colours. The label is the stage's
            // duration in minutes rendered as hours and minutes.
            val chartVoList = arrayListOf<AnnularChartVos>()
            if (sleepAddVo?.deepSleepRatio.isNullOrBlank()){

            }else{
                var (sleepDurationHour , sleepDurationMinute) = KotlinUtils.convertMinutes(with(KotlinUtils) { sleepAddVo.deepSleepDuration.toFloatSafe() }.toInt())
                val deepDescription = "${sleepDurationHour}小时${sleepDurationMinute}分"
                val ratio = sleepAddVo.deepSleepRatio!!.toDouble()
                chartVoList.add(AnnularChartVos(deepDescription ,ratio  , "深睡","1","#08CFEB"))
            }

            if (sleepAddVo?.lightSleepRatio.isNullOrBlank()){

            }else{
                var (sleepDurationHour , sleepDurationMinute) = KotlinUtils.convertMinutes(with(KotlinUtils) { sleepAddVo.lightSleepDuration.toFloatSafe() }.toInt())
                val lightSleepDescription = "${sleepDurationHour}小时${sleepDurationMinute}分"
                val ratio = sleepAddVo.lightSleepRatio!!.toDouble()
                chartVoList.add(AnnularChartVos(lightSleepDescription ,ratio  , "浅睡","2","#83E7F5"))
            }

            if (sleepAddVo?.remSleepRatio.isNullOrBlank()){

            }else{
                var (sleepDurationHour , sleepDurationMinute) = KotlinUtils.convertMinutes(with(KotlinUtils) { sleepAddVo.remSleepDuration.toFloatSafe() }.toInt())
                val remDescription = "${sleepDurationHour}小时${sleepDurationMinute}分"

                val ratio = sleepAddVo.remSleepRatio!!.toDouble()
                chartVoList.add(AnnularChartVos(remDescription ,ratio  , "快速眼动","3","#CEF6FB"))
            }


            if (sleepAddVo?.awakeRatio.isNullOrBlank()){

            }else{
                var (sleepDurationHour , sleepDurationMinute) = KotlinUtils.convertMinutes(with(KotlinUtils) { sleepAddVo.awakeDuration.toFloatSafe() }.toInt())
                val awakeDescription = "${sleepDurationHour}小时${sleepDurationMinute}分"
                val ratio = sleepAddVo.awakeRatio!!.toDouble()
                chartVoList.add(AnnularChartVos(awakeDescription ,ratio  , "清醒","4","#FDDAA2"))
            }



            // Made visible even when every ratio was blank and the list is empty.
            mBinding.scvBli.visible()
            mBinding.scvBli.setChartVos(chartVoList)



            // The event chart needs the path JSON and both times. If any is missing, the chart
            // keeps its earlier contents.
            if (!sleepAddVo?.lineSleepPath.isNullOrBlank()){
                if (!sleepAddVo?.sleepStartTime.isNullOrBlank() && !sleepAddVo?.sleepEndTime.isNullOrBlank()){

                    val listType = object : TypeToken<List<SleepChartBean>>() {}.type
                    val mutableListData: MutableList<SleepChartBean> =
                        Gson().fromJson(sleepAddVo.lineSleepPath.toString(), listType)


                    // The guard also covers Gson returning null instead of a list.
                    if (!mutableListData.isNullOrEmpty()){
                        mBinding.sleepEventChartView.setData(mutableListData, sleepAddVo.sleepStartTime , sleepAddVo.sleepEndTime , mBinding.llSleepTotalTime)
                    }
                }
            }


            if (!sleepAddVo?.sleepStartTime.isNullOrBlank()){
                // Two lines: the date as MM-dd, then 入睡 followed by HH:mm. A start at 23:15, for
                // example, ends with 入睡23:15.
                mBinding.sleepStartTime.setText("${extractHourAndMinute(sleepAddVo?.sleepStartTime!!,1)}\n入睡${extractHourAndMinute(sleepAddVo?.sleepStartTime!!,0)}")
            }


            if (!sleepAddVo?.sleepEndTime.isNullOrBlank()){
                mBinding.sleepEndTime.setText("${extractHourAndMinute(sleepAddVo?.sleepEndTime!!,1)}\n醒来${extractHourAndMinute(sleepAddVo?.sleepEndTime!!,0)}")
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Parses strictly and throws DateTimeParseException on any other shape. Flag 0 returns HH:mm;
     * any other flag returns MM-dd.
     */
    fun extractHourAndMinute(timeStr: String,flag:Int): String {
        // 定义输入时间的格式（假设格式为 "yyyy-MM-dd HH:mm:ss"）
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val dateTime = LocalDateTime.parse(timeStr, inputFormatter)

        if (flag == 0){
            return dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        }else{
            return dateTime.format(DateTimeFormatter.ofPattern("MM-dd"))
        }

    }


    /**
     * Builds a fresh IO scope and cancels the previous job, so overlapping setData calls do not
     * both write the series.
     */
    fun fetchPulseJsonToEntry(sourcePathList: List<String>?){
        lifecycleScope = CoroutineScope(Dispatchers.IO)
        job?.cancel()
        job = lifecycleScope.launch {
            val resultList = batchDownloadJsonFiles(sourcePathList)

            // Sorting by each file's startTime puts the concatenated samples in file-time order; a
            // single result needs no sort.
            if (resultList.size > 1){
                resultList.sortBy { it.startTime }
            }
            val pulseOxiDataList  = mutableListOf<PulseOxiData>()


            for (item in resultList){
                // Files whose item list is null or empty add nothing.
                if (AtyUtils.isListNotEmpty(item.items)){
                    pulseOxiDataList.addAll(item.items)
                }
            }

            if (AtyUtils.isListNotEmpty(pulseOxiDataList)){
                LogT.i("pulseOxiDataList："+pulseOxiDataList.size)

                val dealBrokenDataList = mutableListOf<OxyBeanItem>()

                // Each sample becomes an OxyBeanItem with a converted time string and the oxygen
                // value as text, which is the shape generateMockData parses.
                pulseOxiDataList.forEach { pulseOxiDataItem ->
                    // 创建 OxyBeanItem 实例
                    val oxyItem = OxyBeanItem(
                        reportTime = TimeConvertUtil.convertToTargetFormat(pulseOxiDataItem.time.toString()),
                        heartRate = pulseOxiDataItem.pulse,
                        bload = pulseOxiDataItem.oxi.toString(),
                        respiratoryRate = pulseOxiDataItem.respiratoryRate,
                        bodyMove = pulseOxiDataItem.bodyMove
                    )
                    // 添加到结果列表
                    dealBrokenDataList.add(oxyItem)
                }
                // The switch to Main is needed because generateMockData clears and refills lists
                // that the click handlers read on the main thread.
                withContext(Dispatchers.Main) {
                    generateMockData(dealBrokenDataList)
                }

            }


        }
    }


    /**
     * Runs one async task per path in parallel on IO. A fetch or parse failure yields null and is
     * dropped, so the result can be shorter than the input. awaitAll keeps input order for the
     * survivors.
     */
    suspend fun batchDownloadJsonFiles(sourcePathList: List<String>?): ArrayList<OxiPulseResponseModel> = withContext(Dispatchers.IO) {
        // 创建所有URL的处理协程
        val deferredResults = sourcePathList!!.map { url ->
            async {
                val file = FileCacheManager.getFileByUrl(context, url)
                Log.e("norvefen_file", "file = " + file)
                if (file == null) {
                    return@async null // 文件获取失败，返回null
                }
                Log.e("norvefen_file","开始解析文件")
                // 文件下载成功，进行解析
                val gson = Gson()
                Log.e("norvefen_file", "进入解析文件方法 (inline)")
                withContext(Dispatchers.IO) {
                    // A missing or zero-length file is treated like a failed download and yields
                    // null.
                    if (!file.exists() || file.length() == 0L) {
                        Log.e("norvefen_file", "文件不存在或为空，返回null")
                        return@withContext null
                    }
                    try {
                        // use closes the reader even when parsing throws. The catch logs the path
                        // and returns null, so one bad file does not fail the whole batch.
                        FileReader(file).use { reader ->
                            val type = object : TypeToken<OxiPulseResponseModel>() {}.type
                            val model: OxiPulseResponseModel? = gson.fromJson(reader, type)
                            Log.e("norvefen_file", "解析完毕:" + model)
                            model
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FileLog.i("文件解析失败: " + file.absolutePath + ", 异常: " + e.message)
                        null
                    }
                }
            }
        }

        // 等待所有任务完成并收集结果
        val results = deferredResults.awaitAll()
            .filterNotNullTo(ArrayList()) // 过滤掉null结果

        // Logs the requested path count against the number parsed, which exposes any dropped
        // files.
        LogT.i("批量下载完成：共处理${sourcePathList.size}个URL，解析出${results.size}条数据")

        results
    }




    /**
     * Up to 300 items come back as a copy. Above that, step is size / 150 with integer division,
     * so about 150 to 299 items remain. For example, 1000 items give step 6 and indices 0, 6, …,
     * 996, which is 167 items; 301 items give step 2 and 151 items.
     */
    fun downSampleData(items: List<OxyBeanItem>): List<OxyBeanItem> {
        if (items.isEmpty()) return ArrayList()
        if (items.size <= 300) return ArrayList(items)  // 不超过300条时返回副本

        // 计算动态抽样间隔
        val step = items.size / 150
        val result = ArrayList<OxyBeanItem>()

        // 跳跃式采样
        var index = 0
        while (index < items.size) {
            result.add(items[index])
            index += step
        }

        return result
    }


    /**
     * Rebuilds all five series from scratch. Samples are sorted by parsed reportTime and kept only
     * inside [sleepStartTime, sleepEndTime], inclusive. If both bounds are still 0, every sample
     * with a positive timestamp is skipped and all series end up empty.
     */
    private fun generateMockData(dealBrokenDataList : MutableList<OxyBeanItem>) {
        oxygenEntries.clear()
        pulseEntries.clear()
        pulseEntriesFinal.clear()
        respiratoryRateEntries.clear()
        bodyMoveEntries.clear()


        if (dealBrokenDataList.size > 1) {
            dealBrokenDataList.sortBy { TimeUtils.string2Millis(it.reportTime) }
        }

        val startMillis = sleepStartTime
        val endMillis = sleepEndTime
        // A negative range is clamped to 0, and viewSeconds is at least 1, so coerceIn always has
        // a valid range. An 8-hour night gives 28800 seconds.
        val range = (endMillis - startMillis).coerceAtLeast(0L)
        val viewSeconds = (range / 1000f).coerceAtLeast(1f)

        var oxygenIndex  = 0F
        var breathIndex  = 0F
        var pulseIndex  = 0F

        for (index in 0 until dealBrokenDataList.size) {
            val curMillis = TimeUtils.string2Millis(dealBrokenDataList[index].reportTime)
            if (curMillis < startMillis || curMillis > endMillis) continue

            // Only positive movement values are plotted, each lowered by 1, so a raw 1 sits at y
            // 0. A sample 90 s after the start lands at x 90.
            val bodyMove = dealBrokenDataList[index].bodyMove ?: 0
            if (bodyMove > 0) {
                val xBody = ((curMillis - startMillis) / 1000f).coerceIn(0f, viewSeconds)
                // 减去1
                bodyMoveEntries.add(Entry(xBody, (bodyMove - 1).toFloat(), dealBrokenDataList[index].reportTime))
            }


            // breathIndex advances only for kept readings, so x is the reading's position among
            // valid samples, not elapsed time. The same holds for the oxygen and pulse indices.
            if (dealBrokenDataList[index].respiratoryRate != null && dealBrokenDataList[index].respiratoryRate != 0){
                respiratoryRateEntries.add(Entry(breathIndex , dealBrokenDataList[index].respiratoryRate!!.toFloat(),dealBrokenDataList[index].reportTime))
                breathIndex ++
            }


            // Oxygen readings of 0 or below are skipped.
            if (dealBrokenDataList[index].bload!!.toFloat() > 0){
                oxygenEntries.add(Entry(oxygenIndex, dealBrokenDataList[index].bload!!.toFloat(),dealBrokenDataList[index].reportTime))
                oxygenIndex ++
            }


            // Readings above 0 are rescaled for display while the raw value goes to
            // pulseEntriesFinal. For example, 50 becomes 83 (50 + 0.66 × 50), 80 becomes 160, and
            // 150 becomes 225 (200 + 50 × 0.5). Exactly 25 stays 25. Values below 25 or above 300
            // map to 0 but are still added to both series.
            val pluse = dealBrokenDataList[index].heartRate!!.toFloat()
            if (pluse > 0){

                var volatility = 0f


                 volatility = when {
                    pluse == 25f -> {
                        25f
                    }
                    pluse > 25 && pluse <= 60 -> {
                        (pluse + 0.66 * pluse).toFloat() // 25-60区间放大
                    }
                    pluse > 60 && pluse <= 100 -> {
                        pluse * 2 // 60-100区间
                    }
                    pluse > 100 && pluse <= 300 -> {
                        // 超过100后压缩超出部分
                        100 * 2 + (pluse - 100) * 0.5f
                    }
                    else -> {
                        0f
                    }
                }

                pulseEntries.add(Entry(pulseIndex, volatility,dealBrokenDataList[index].reportTime))
                pulseEntriesFinal.add(Entry(pulseIndex, pluse,dealBrokenDataList[index].reportTime))
                pulseIndex ++


            }

        }

        // The Entry data holds the reportTime string, so it is parsed back with the input pattern.
        // Because the list was sorted, the first and last entries are the earliest and latest
        // in-range oxygen samples.
        if (oxygenEntries.isNotEmpty()){
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(oxygenEntries[0].data.toString())
            val formatter = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            timeStart = formatter.format(date)

            val date2 = sdf.parse(oxygenEntries[oxygenEntries.size - 1].data.toString())
            timeEnd = formatter.format(date2)
        }
    }

    /**
     * Cancelling the scope stops any fetch still downloading or waiting to post its series, so no
     * update reaches a detached view. A later fetchPulseJsonToEntry creates a new scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleScope.cancel("")
        job?.cancel()
        job = null
    }



    /**
     * The survey window is stored for the next setData and shown as the title. A null familyUser
     * leaves the avatar and nickname unchanged.
     */
    fun setUserInfo(familyUser: FamilyUser?,surveyTimeBetween:String?){
        this.surveyTimeBetween = surveyTimeBetween
        mBinding.tvTitleTimeShare.setText(surveyTimeBetween ?: "")


        familyUser?.let {
            // For the user themself, an avatar URL is loaded with 20 dp rounded corners, otherwise
            // the default logo is used. Any other relation always gets the member background image
            // from DictLabelManger.
            when (it.relationshipCode == RelationshipCode.ME.relationshipCode) {
                true -> {
                    if (AtyUtils.isStringNotEmpty(it.avatar)) {
                        // Glide.with(this) ties the load to the view, so Glide can stop the
                        // request along with that view's lifecycle.
                        Glide.with(this)
                            .load(it.avatar)
                            .transform(RoundedCorners(dp2px(20f)))
                            .into(mBinding.sivHeadIcon)
                    } else {
                        mBinding.sivHeadIcon.setImageResource(
                           DictLabelManger.instance.getUserLogo()
                        )
                    }

                }
                false -> {
                    val userBg =
                        DictLabelManger.instance.getUserMemberHomeMineBg(it)
                    mBinding.sivHeadIcon.setImageResource(userBg)
                }
            }

            mBinding.tvNickNameShare.setText(it.nickName)

        }




    }
}
