/*
 * Drives an oxygen concentrator detail screen by merging TCP/WS push messages and throttled HTTP
 * device-detail polls into StateFlows for online and running status, flow gear, concentration,
 * SpO2 and pulse, remaining time, run duration and page state. For non-SP6 devices, status is read
 * from OxygenUiStatusStore, and HTTP results are weighed against a WS watermark in
 * OxygenWsRunStatusStore. For SP6 devices, WS and HTTP data are merged in OxygenSP6StateStore and
 * shown as Sp6Cards. A run start time is fixed once per session, from HTTP or from a type-3
 * message that HTTP then confirms, and a 10-second ticker turns it into minutes. A 3-second
 * watchdog polls HTTP when WS goes quiet and may mark the device offline; polling needs both
 * initDeviceSn and initEquipmentId to have set non-blank values.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.netty.OxygenModel
import com.norvefen.uhealth.network.netty.TcpManager
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.utils.KotlinUtils.toIntSafe
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.TimeConvertUtil
import com.norvefen.uhealth.view.compose.widgets.DeviceWarnLabelItem
import com.norvefen.uhealth.view.compose.widgets.WheelPickerItem
import com.norvefen.uhealth.viewModel.OxygenLastValidPropertyStore
import com.norvefen.uhealth.viewModel.OxygenSP6StateStore
import com.norvefen.uhealth.viewModel.OxygenSpo2ConnectionStore
import com.norvefen.uhealth.viewModel.OxygenUiStatusStore
import com.norvefen.uhealth.viewModel.OxygenWsRunStatusStore
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.OxiDevicePropertyReportBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.viewModel.repository.AdviceSpo2Repository
import com.norvefen.uhealth.viewModel.repository.DeviceManagerRepository
import com.norvefen.uhealth.viewModel.repository.DeviceRepository
import com.norvefen.uhealth.viewModel.repository.FamilyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies only deviceManagerRepository; the other repositories are built by the view model
 * itself.
 */
@HiltViewModel
class OxygenPlant4GViewModel @Inject constructor(
    private val deviceManagerRepository: DeviceManagerRepository
) : BaseViewModel() {
    /**
     * Each repository is created on first use, so a screen that never queries family or targets
     * never builds one.
     */
    val familyRepository by lazy { FamilyRepository() }
    val adviceSpo2Repository by lazy { AdviceSpo2Repository() }
    private val deviceRepository by lazy { DeviceRepository() }

    /**
     * Declared internal rather than private, so other code in the same module can write the list
     * directly; screens should read familyList.
     */
    internal val _familyList = MutableStateFlow<List<FamilyUser>>(emptyList())
    val familyList: StateFlow<List<FamilyUser>> = _familyList.asStateFlow()

    internal val _curFamily = MutableStateFlow<FamilyUser?>(null)
    val curFamily: StateFlow<FamilyUser?> = _curFamily.asStateFlow()

    /**
     * The placeholder item with an empty value is also what getTarget writes back when the server
     * returns no target for the member.
     */
    private val _oxygenFlowValue =
        MutableStateFlow<WheelPickerItem>(WheelPickerItem("暂无", ""))
    val oxygenFlowValue: StateFlow<WheelPickerItem> = _oxygenFlowValue.asStateFlow()

    private val _oxygenTargetValue =
        MutableStateFlow<WheelPickerItem>(WheelPickerItem("暂无", ""))
    val oxygenTargetValue: StateFlow<WheelPickerItem> = _oxygenTargetValue.asStateFlow()

    /**
     * -1 means no run duration to show; refreshRunDuration and clearRunSession write -1 whenever
     * there is no run start or the device is not running.
     */
    private val _currRunTime = MutableStateFlow<Int>(-1)
    val currRunTime: StateFlow<Int> = _currRunTime.asStateFlow()

    /**
     * Only positive values overwrite it; when a message carries no positive timing and nothing is
     * shown yet, the cached value in OxygenLastValidPropertyStore is used instead.
     */
    private val _timing = MutableStateFlow<Int>(0)  //剩余时长，单位分钟
    val timing: StateFlow<Int> = _timing.asStateFlow()

    private val _isConnectDevice = MutableStateFlow(false)
    val isConnectDevice: StateFlow<Boolean> = _isConnectDevice.asStateFlow()

    private val _isRunningState = MutableStateFlow(false)
    val isRunningState: StateFlow<Boolean> = _isRunningState.asStateFlow()

    /** SP6（artOxySp6）独立展示源与 UI，不复用 4G 流量预估卡片 */
    private val _isSp6 = MutableStateFlow(false)
    /**
     * Becomes true only inside applySp6FromStore when the SP6 store has a snapshot for deviceSn,
     * and false when it has none.
     */
    val isSp6: StateFlow<Boolean> = _isSp6.asStateFlow()

    private val _sp6Cards = MutableStateFlow(Sp6Cards())
    val sp6Cards: StateFlow<Sp6Cards> = _sp6Cards.asStateFlow()

    /**
     * Page states, as syncMainPageByBindAndConnect uses them: 0 setup, 1 switched by the status
     * page itself, 2 bound but offline, 3 bound and online. The default of 3 holds until the first
     * sync.
     */
    val currentState = MutableStateFlow<Int>(3)   //页面状态

    private val _productDemoVideo = MutableStateFlow<String?>(null)
    val productDemoVideo: StateFlow<String?> = _productDemoVideo.asStateFlow()


    private val _oxiErrorDialogItem = MutableStateFlow<DeviceWarnLabelItem?>(null)
    val oxiErrorDialogItem: StateFlow<DeviceWarnLabelItem?> = _oxiErrorDialogItem.asStateFlow()


    private val _oxygenFlow = MutableStateFlow(0.0f)//氧流量
    val oxygenFlow: StateFlow<Float> = _oxygenFlow.asStateFlow()

    private val _oxygenConcentration = MutableStateFlow(0)//氧浓度
    val oxygenConcentration: StateFlow<Int> = _oxygenConcentration.asStateFlow()

    /** 氧浓度「数据更新于」展示文案，与氧浓度同一产品数据源 */
    private val _oxygenConcentrationUpdateText = MutableStateFlow("")
    val oxygenConcentrationUpdateText: StateFlow<String> =
        _oxygenConcentrationUpdateText.asStateFlow()


    private val _bload = MutableStateFlow(0)//血氧
    val bload: StateFlow<Int> = _bload.asStateFlow()

    private val _heartRate = MutableStateFlow(0)//脉率
    val heartRate: StateFlow<Int> = _heartRate.asStateFlow()

    /**
     * Filled one point at a time by addBloadData and replaced as a whole by the 15-minute series
     * built from HTTP oxyList data.
     */
    private val _bloadList = MutableStateFlow<List<Int>>(arrayListOf())
    val bloadList: StateFlow<List<Int>> = _bloadList.asStateFlow()


    private val _heartRateList = MutableStateFlow<List<Int>>(arrayListOf())
    val heartRateList: StateFlow<List<Int>> = _heartRateList.asStateFlow()


    private val _maxBload = MutableStateFlow(0)//血氧最高
    val maxBload: StateFlow<Int> = _maxBload.asStateFlow()

    private val _minBload = MutableStateFlow(0)//血氧最低
    val minBload: StateFlow<Int> = _minBload.asStateFlow()


    private val _avgBload = MutableStateFlow(0)//血氧平均
    val avgBload: StateFlow<Int> = _avgBload.asStateFlow()


    /**
     * HTTP and SP6 paths parse this with a fallback of -1, so -1 shows that the server value was
     * missing or unparseable, unlike a real 0.
     */
    private val _reachBload = MutableStateFlow(0)//血氧达标占比
    val reachBload: StateFlow<Int> = _reachBload.asStateFlow()

    private val _consumableStatus = MutableStateFlow(0)//耗材状态
    val consumableStatus: StateFlow<Int> = _consumableStatus.asStateFlow()

    private val _equipmentUserId = MutableStateFlow("")
    val equipmentUserId: StateFlow<String> = _equipmentUserId.asStateFlow()
    private var timerJob: Job? = null

    /**
     * Starts as an empty string but initDeviceSn may store null; callers therefore use orEmpty()
     * or isNullOrBlank() before using it.
     */
    private var deviceSn: String? = ""
    private var equipmentId: String = ""
    private var runDurationJob: Job? = null
    /**
     * Only one watchdog loop runs; ensureWsStaleWatchdog checks isActive before starting another.
     */
    private var wsStaleWatchJob: Job? = null
    private var onlineOfflinePageJob: Job? = null
    /** 最近一次收到本设备 WS 消息的时间 */
    private var lastWsMessageAtMs = 0L
    /** WS 静默超过此时长，主动轮询 HTTP 纠偏 */
    private val wsPollAfterSilenceMs = 4000L
    /** 两次状态轮询最小间隔，避免 WS 密集时 HTTP 刷屏 */
    private val minStatusPollIntervalMs = 4000L
    /** WS 状态抖动时，页面切换防抖毫秒数 */
    private val onlineOfflinePageDebounceMs = 1200L
    /**
     * Together with statusPollInFlight, this keeps at most one HTTP detail request in flight and
     * spaces unforced polls at least minStatusPollIntervalMs apart.
     */
    private var lastStatusPollAtMs = 0L
    private var statusPollInFlight = false
    /** 本次运行起点 reportTime，用于计算运行时长 */
    private var runStartReportTime: String = ""
    /** type=3 待 HTTP 返回 reportTime 取起点期间置 true */
    private var awaitingType3HttpConfirm: Boolean = false
    /** type3 到达时的兜底时间，仅 HTTP 无 reportTime 时启用 */
    private var pendingType3FallbackReportTime: String = ""
    /**
     * False until the first bound entry has chosen page 2 or 3. After that, online/offline page
     * switches go through the debounce in syncMainPageByBindAndConnect.
     */
    private var hasAppliedDevicePage = false
    /** SP6 HTTP 请求凭据，随 HTTP 结果一并交给 OxygenSP6StateStore 合并 */
    private var sp6HttpRequest: OxygenSP6StateStore.HttpRequest? = null

    /**
     * The TCP connection, the message collector and the watchdog start before deviceSn is known.
     * Until initDeviceSn runs, SN matching and the deviceSn guards keep them from changing state.
     */
    init {
        TcpManager.getInstance().connect()
        //监听TCP消息
        listenToReceivedMessages()
        ensureWsStaleWatchdog()
        viewModelScope.launch {
            // The SP6 store announces changes by SN; only changes for this screen's device
            // re-render the SP6 cards.
            OxygenSP6StateStore.snChanges.collect { sn ->
                if (sn != deviceSn) return@collect
                applySp6FromStore()
            }
        }
    }

    fun setOxygenFlowValue(value: WheelPickerItem) {
        _oxygenFlowValue.value = value
    }

    fun setOxygenTargetValue(value: WheelPickerItem) {
        _oxygenTargetValue.value = value
    }

    fun consumeOxiErrorDialog() {
        _oxiErrorDialogItem.value = null
    }

    fun addBloadData(input: Int) {
        KotlinUtils.addElement(_bloadList, input)
    }

    fun addHeartRateData(input: Int) {
        KotlinUtils.addElement(_heartRateList, input)
    }


    /**
     * Also resets concentration and its update text, because every offline and silent-offline path
     * calls this to drop all live readings at once.
     */
    fun clearBloadAndRateData() {
        KotlinUtils.clearList(_bloadList)
        KotlinUtils.clearList(_heartRateList)
        _bload.value = 0
        _heartRate.value = 0
        _oxygenConcentration.value = 0
        _oxygenConcentrationUpdateText.value = ""
    }

    /** 刷新或缓存恢复氧浓度时，写入「数据更新于 HH:mm:ss」 */
    private fun updateOxygenConcentrationTime(reportTime: String?) {
        // The report time is parsed to milliseconds by OxygenWsRunStatusStore. A blank or
        // unparseable value clears the label instead of keeping an outdated time.
        val text = reportTime?.trim().orEmpty()
        if (text.isEmpty()) {
            _oxygenConcentrationUpdateText.value = ""
            return
        }
        val millis = OxygenWsRunStatusStore.parseReportTimeMs(text) ?: run {
            _oxygenConcentrationUpdateText.value = ""
            return
        }
        // SimpleDateFormat uses the device's default time zone here, so the label shows local
        // wall-clock time.
        val time = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(millis))
        _oxygenConcentrationUpdateText.value = "数据更新于$time"
    }

    /** 仅清空血氧实测显示，不影响 deviceSn / ws 订阅 */
    fun clearLiveSpo2Display() {
        _bload.value = 0
        _heartRate.value = 0
    }

    /**
     * 更新当前成员
     */
    fun updateCurFamily(family: FamilyUser) {
        // getTarget runs asynchronously in launchUI, so the wheel values may update after this
        // method returns; the chose flags change at once.
        _curFamily.value = family
        //有新的成员，就获取对应目标值
        getTarget(family.id)
        // Only the chosen member keeps chose set to true.
        _familyList.value = _familyList.value.map { it.copy(chose = it.id == family.id) }
    }

    /**
     * 保存家庭成员信息
     * */
    fun saveHouseholdMemberProfile(member: FamilyUser) {
        // The first lambda is the error handler passed to launchUI and shows its error message as
        // a toast; HouseholdMemberProfileSaver receives this view model to do the save.
        launchUI({ _, errMsg ->
            ToastUtils.show(errMsg)
        }) {
            HouseholdMemberProfileSaver(member, this@OxygenPlant4GViewModel).run()
        }
    }

    fun initEquipmentUserId(id: String?) {
        // Empty means the device is not bound to any family member; queryMemberList and
        // syncMainPageByBindAndConnect rely on this value.
        log("更新使用人id：$id")
        _equipmentUserId.value =
            id ?: ""//使用者id，为空说明家庭中还未绑定该设备，绑定了就会有id,设备在线就显示使用者/参数设置/设备详情；只绑定未在线就显示使用者/设备介绍/设备详情/配网，空数据就是未绑定状态：显示配网/设备介绍
    }

    /**
     * With a known SN, the offline state is written to the shared stores, and the local flags are
     * then re-read from OxygenUiStatusStore so both agree. Without an SN, only the local flags are
     * cleared.
     */
    private fun markDeviceOffline(reason: String = "") {
        val sn = deviceSn.orEmpty()
        val wasOnline = _isConnectDevice.value
        val wasRunning = _isRunningState.value
        if (sn.isNotBlank()) {
            OxygenUiStatusStore.applyOffline(sn, "详情离线:${reason.ifBlank { "unknown" }}")
            OxygenSpo2ConnectionStore.markDisconnected(sn)
            OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
            applyUiStatusFromStore()
        } else {
            _isConnectDevice.value = false
            _isRunningState.value = false
        }
        // clearShared=false keeps the shared run start in OxygenLastValidPropertyStore, so a later
        // screen can restore it.
        clearRunSession("离线:${reason.ifBlank { "unknown" }}", clearShared = false)
        clearBloadAndRateData()
        log(
            "详情状态变更→离线 sn=$sn wasConnect=$wasOnline wasRunning=$wasRunning " +
                "reason=${reason.ifBlank { "unknown" }}"
        )
    }

    /** 详情页 WS 静默超时仅作兜底，正常状态以 WS 和 HTTP 为准 */
    private fun markOfflineIfWsSilent() {
        // SP6 devices are skipped, and so is any device with fresh type-3 or online evidence.
        val sn = deviceSn ?: return
        if (OxygenSP6StateStore.isSp6(sn)) return
        if (OxygenWsRunStatusStore.hasFreshType3(sn)) return
        if (OxygenWsRunStatusStore.hasFreshOnline(sn)) return
        val lastType3 = OxygenWsRunStatusStore.lastType3At(sn)
        val lastOnline = OxygenWsRunStatusStore.lastOnlineAt(sn)
        // If no type-3 or online message was ever recorded, silence proves nothing, so the device
        // is not marked offline.
        if (lastType3 <= 0L && lastOnline <= 0L) return
        // The store decides whether the silent-offline change applies; only when it returns true
        // are live metrics, the run session, SpO2 values and WS evidence cleared below.
        val markedOffline = OxygenUiStatusStore.markSilentOfflineIfRunning(
            sn,
            "详情WS静默>125s",
        )
        if (!markedOffline) {
            val ui = OxygenUiStatusStore.get(sn)
            log("跳过WS静默离线 sn=$sn store=${ui?.status}")
            return
        }
        applyUiStatusFromStore()
        OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
        clearRunSession(
            "离线:WS静默>125s",
            clearShared = false,
        )
        clearBloadAndRateData()
        OxygenWsRunStatusStore.expireLiveEvidence(sn)
        OxygenSpo2ConnectionStore.markDisconnected(sn)
        log(
            "详情状态变更→离线 sn=$sn " +
                "reason=WS静默>125s",
        )
    }

    /**
     * registerDevice must run before isSp6, because the model given here is what lets the SP6
     * store classify the SN. SP6 devices drop any OxygenUiStatusStore entry, since their state
     * comes from the SP6 store.
     */
    fun initDeviceSn(sn: String?, model: String? = null) {
        deviceSn = sn
        OxygenSP6StateStore.registerDevice(sn, model)
        log("更新制氧机设备sn：$deviceSn model=${model ?: ""}")
        if (OxygenSP6StateStore.isSp6(sn)) {
            OxygenUiStatusStore.clear(sn.orEmpty())
            applySp6FromStore()
        } else {
            applyUiStatusFromStore()
            hydrateLiveMetricsFromStore()
        }
        // 只做首次补拉；实时更新依赖 WS。
        if (!deviceSn.isNullOrBlank() && equipmentId.isNotBlank()) {
            pollStatusFromServer()
        }
    }

    /** 进入详情：用缓存占位氧流量/氧浓度/计时，减少空白等待 WS/HTTP 首刷 */
    private fun hydrateLiveMetricsFromStore() {
        val sn = deviceSn.orEmpty()
        if (sn.isBlank()) return
        applyCachedOxygenFlowGearIfNeeded()
        OxygenLastValidPropertyStore.getTiming(sn)?.let {
            if (_timing.value <= 0) _timing.value = it
        }
        if (!_isRunningState.value) return
        OxygenLastValidPropertyStore.getOxygenConcentration(sn)?.let {
            // A cached concentration fills the card only while no live value (greater than 0) has
            // arrived yet.
            if (_oxygenConcentration.value <= 0) {
                _oxygenConcentration.value = it
                updateOxygenConcentrationTime(
                    OxygenLastValidPropertyStore.getConcentrationReportTime(sn),
                )
                log(
                    "氧浓度进页恢复共享 value=$it reportTime=" +
                        "${OxygenLastValidPropertyStore.getConcentrationReportTime(sn).orEmpty()} sn=$sn",
                )
            }
        }
        // A run start already held by this view model takes priority over the shared one, so a
        // shared start written later does not move the displayed start.
        if (runStartReportTime.isNotBlank()) {
            refreshRunDuration("进页已有本地起点")
            ensureRunDurationTicker()
            return
        }
        val sharedStart = OxygenLastValidPropertyStore.getRunStartReportTime(sn)
        if (!sharedStart.isNullOrBlank()) {
            runStartReportTime = sharedStart
            refreshRunDuration("进页恢复共享起点")
            ensureRunDurationTicker()
            log(
                "本次运行进页恢复共享起点 sn=$sn start=$sharedStart minutes=${_currRunTime.value}",
            )
        }
    }

    /**
     * Online comes only from snapshot.isOnline == true, so a null value counts as offline. SP6
     * always shows not running, and any run-duration ticker loop stops at its next check.
     */
    private fun applySp6FromStore() {
        val sn = deviceSn ?: return
        val snapshot = OxygenSP6StateStore.snapshot(sn)
        if (snapshot == null) {
            _isSp6.value = false
            return
        }
        _isSp6.value = true
        val online = snapshot.isOnline == true
        _isConnectDevice.value = online
        _isRunningState.value = false
        val gear = snapshot.raw(OxygenSP6StateStore.Metric.OXYGEN_FLOW_GEAR).orEmpty()
        // Example: gear "3" while online sets 3.0; an empty or non-positive gear while online
        // keeps the last shown flow; going offline resets the flow to 0.
        val gearValue = gear.toFloatOrNull()
        if (online && gearValue != null && gearValue > 0f) {
            _oxygenFlow.value = gearValue
        } else if (!online) {
            _oxygenFlow.value = 0f
        }
        val totalTimeRaw = snapshot.raw(OxygenSP6StateStore.Metric.TOTAL_TIME)
        _sp6Cards.value = Sp6Cards(
            gear,
            snapshot.raw(OxygenSP6StateStore.Metric.OXYGEN_MODEL).orEmpty(),
            formatSp6TotalTime(totalTimeRaw),
            snapshot.raw(OxygenSP6StateStore.Metric.DEVICE_TEMPERATURE).orEmpty(),
            snapshot.raw(OxygenSP6StateStore.Metric.BATTERY_POWER).orEmpty(),
        )
    }

    /**
     * Side effects of SP6 WS messages beyond the store merge. Type 3 can raise an auto-dismissing
     * fault dialog for a listed non-"0" fault code; type 4 updates SpO2, pulse and the chart
     * lists.
     */
    private fun applySp6WsSideEffects(msg: OxygenModel) {
        when (msg.propertyType) {
            3 -> {
                val warn = msg.property?.faultCode?.trim().orEmpty()
                if (warn.isNotEmpty() && warn != "0") {
                    oxiErrorList.find { it.warnCode == warn }?.let { item ->
                        _oxiErrorDialogItem.value = item.copy(
                            onClick = {},
                            autoDismiss = true
                        )
                    }
                }
            }
            4 -> {
                val bloadValue = msg.property?.bload.toIntSafe()
                // bload is written only when the property has a bload field; an empty string is
                // added to the chart as 0.
                msg.property?.bload?.let { bloadText ->
                    _bload.value = bloadValue
                    addBloadData(bloadText.takeIf { it != "" }?.toIntSafe() ?: 0)
                }
                // A positive SpO2 marks the oximeter link connected and restarts the 20-second
                // zero-fill timer.
                if (bloadValue > 0) {
                    deviceSn?.let { OxygenSpo2ConnectionStore.markConnected(it) }
                    resetTimer()
                }
                // Pulse is written for every type-4 message that has a property, even with no SpO2
                // value, and this also restarts the zero-fill timer.
                msg.property?.let { p ->
                    val heartRate = p.heartRate
                    _heartRate.value = heartRate
                    addHeartRateData(heartRate)
                    resetTimer()
                }
                // Max, min, average and in-range percentage are replaced only together with a
                // positive SpO2 reading.
                if (bloadValue > 0) {
                    _maxBload.value = msg.maxBload.toIntSafe()
                    _minBload.value = msg.minBload.toIntSafe()
                    _avgBload.value = msg.avgBload.toIntSafe()
                    _reachBload.value = msg.reachBloadPerCent.toIntSafe(-1)
                }
            }
        }
    }

    /** SP6：HTTP 返回时刷新血氧统计、耗材状态与图表 */
    private fun applySp6HttpCharts(bean: OxiDevicePropertyReportBean, applyLiveSpo2FromHttp: Boolean) {
        if (applyLiveSpo2FromHttp) {
            _bload.value = bean.bload?.toIntSafe() ?: 0
            _heartRate.value = bean.heartRate ?: 0
        }
        _maxBload.value = bean.maxBload?.toIntSafe() ?: 0
        _minBload.value = bean.minBload?.toIntSafe() ?: 0
        _avgBload.value = bean.avgBload?.toIntSafe() ?: 0
        _reachBload.value = bean.reachBloadPerCent.toIntSafe(-1)
        _consumableStatus.value = bean.consumableStatus ?: 0
        // If building the 15-minute series throws, the error is printed and the chart lists keep
        // their previous contents; an empty series also leaves them unchanged.
        try {
            val processedList = OxyGeneratorUtils.processOxyDataTo15Min(bean.oxyList)
            if (processedList.isNotEmpty()) {
                KotlinUtils.replaceAll(_heartRateList, processedList.map { it.heartRate ?: 0 })
                KotlinUtils.replaceAll(_bloadList, processedList.map { it.bload?.toIntSafe() ?: 0 })
                resetTimer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns text for JSON strings and numbers, and null for JSON null, objects, arrays and
     * booleans. Example: 37 gives "37", true gives null.
     */
    private fun jsonPrimitiveText(element: JsonElement?): String? {
        if (element == null || element.isJsonNull || !element.isJsonPrimitive) return null
        val primitive = element.asJsonPrimitive
        if (primitive.isBoolean) return null
        return primitive.asString
    }

    /**
     * Builds the key/value map that OxygenSP6StateStore.mergeHttp expects. Each field takes the
     * top-level value first and falls back to the nested property.
     */
    private fun OxiDevicePropertyReportBean.sp6HttpValues(): Map<String, String?> {
        val oxygenModel = jsonPrimitiveText(oxygenModel)
            ?: property?.let { jsonPrimitiveText(it.oxygenModel) }
        // totalTime takes the first positive value in top-level then property order. Example:
        // top-level 0 and property 120 give "120"; both 0 or null give null.
        val totalTime = listOf(totalTime, property?.totalTime)
            .firstNotNullOfOrNull { value -> value?.takeIf { it > 0 } }
        val deviceTemperature = jsonPrimitiveText(deviceTemperature)
            ?: property?.let { jsonPrimitiveText(it.deviceTemperature) }
        val batteryPower = jsonPrimitiveText(batteryPower)
            ?: property?.let { jsonPrimitiveText(it.batteryPower) }
        return mapOf(
            "oxygenFlowGear" to oxygenFlowGear,
            "oxygenModel" to oxygenModel,
            "totalTime" to totalTime?.toString(),
            "deviceTemperature" to deviceTemperature,
            "batteryPower" to batteryPower,
            "lastDeviceStatus" to lastDeviceStatus.toString(),
            "deviceStatus" to deviceStatus?.toString()
        )
    }

    /**
     * The raw value is minutes, parsed as a double and truncated. Example: "125.7" gives 125,
     * which shows as 2小时05分钟. Negative, non-finite or unparseable input gives an empty string.
     */
    private fun formatSp6TotalTime(raw: String?): String {
        val minutes = raw?.toDoubleOrNull()?.takeIf { it.isFinite() && it >= 0.0 }?.toInt() ?: return ""
        val h = minutes / 60
        val m = minutes % 60
        return "${h}小时${m.toString().padStart(2, '0')}分钟"
    }

    /** 按 OxygenUiStatusStore 快照刷新在线/运行状态 */
    private fun applyUiStatusFromStore() {
        val sn = deviceSn ?: return
        val snapshot = OxygenUiStatusStore.get(sn) ?: return
        // A standby entry seeded by the device list is not trusted on the detail screen. It is
        // removed and the device is shown offline until WS or HTTP confirms a status.
        if (
            snapshot.status == OxygenUiStatusStore.Status.STANDBY &&
            snapshot.source == "listOverlaySeed"
        ) {
            OxygenUiStatusStore.clear(sn)
            _isConnectDevice.value = false
            _isRunningState.value = false
            log("详情忽略列表播种待机，保持离线 sn=$sn")
            return
        }
        when (snapshot.status) {
            OxygenUiStatusStore.Status.OFFLINE -> {
                _isConnectDevice.value = false
                _isRunningState.value = false
            }
            OxygenUiStatusStore.Status.STANDBY -> {
                _isConnectDevice.value = true
                _isRunningState.value = false
            }
            OxygenUiStatusStore.Status.RUNNING -> {
                _isConnectDevice.value = true
                _isRunningState.value = true
            }
        }
    }

    /** 氧流量档位解析：无有效值且无缓存时保留当前显示 */
    private fun applyOxygenFlowGear(raw: String?, source: String) {
        val sn = deviceSn.orEmpty()
        val resolved = OxygenLastValidPropertyStore.resolveOxygenFlowGear(sn, raw)
        if (resolved != null) {
            if (_oxygenFlow.value != resolved) {
                log("氧流量档位 source=$source raw=$raw -> $resolved")
            }
            _oxygenFlow.value = resolved
        } else {
            log("氧流量档位空且无缓存 source=$source raw=$raw")
        }
    }

    private fun applyCachedOxygenFlowGearIfNeeded() {
        // A flow already above 0 is never replaced by the cache.
        if (_oxygenFlow.value > 0f) return
        OxygenLastValidPropertyStore.getOxygenFlowGear(deviceSn)?.let { cached ->
            _oxygenFlow.value = cached
            log("氧流量档位用缓存占位 cached=$cached sn=$deviceSn")
        }
    }

    fun initEquipmentId(id: String?) {
        equipmentId = id ?: ""
        if (equipmentId.isNotBlank()) {
            pollStatusFromServer()
        }
    }

    /** 页面恢复时补拉一次，避免 WS 长时间无下发 */
    fun refreshStatusOnResume() {
        pollStatusFromServer(force = false)
    }

    /** 离线UI：点「重新连接」立即 HTTP 补拉状态 */
    fun reconnectOffline() {
        // force bypasses the 4-second throttle but not the in-flight guard; a press during a
        // running request does nothing more.
        log("离线UI 重新连接 forcePoll")
        pollStatusFromServer(force = true)
    }

    fun setCurrentState(state: Int) {
        log("页面状态发生了改变:$state")
        currentState.value = state
    }

    /**
     * 主页进入详情：按绑定(equipmentUserId)+应用层在线状态选页。
     * 未绑定→页面状态 0（配网）；
     * 已绑定：在线→3，离线→2。
     */
    fun syncMainPageByBindAndConnect(equipmentUserId: String, isConnect: Boolean) {
        // A blank user ID resets hasAppliedDevicePage, so the next bound entry picks its page at
        // once again.
        if (equipmentUserId.isBlank()) {
            onlineOfflinePageJob?.cancel()
            hasAppliedDevicePage = false
            // user_id 瞬时为空（换用户等）不覆盖当前状态 0/1，避免误判未绑定。
            if (currentState.value == 0 || currentState.value == 1) {
                return
            }
            // 未绑定优先引导配网flow
            setCurrentState(0)
            return
        }
        // 状态 1 由状态页自行切换，避免 user_id/在线闪动覆盖。
        if (currentState.value == 1) {
            return
        }
        // Leaving setup (state 0) once a user ID appears goes straight to the device page that
        // matches the current connection flag.
        if (currentState.value == 0) {
            leaveSetupToDevicePage()
            return
        }
        val targetPage = if (isConnect) 3 else 2
        // 首次已绑定进入详情：立即落正确页，不走防抖。
        if (!hasAppliedDevicePage) {
            onlineOfflinePageJob?.cancel()
            hasAppliedDevicePage = true
            setCurrentState(targetPage)
            return
        }
        // When already on the target page, a pending debounce is cancelled so that an earlier
        // opposite switch cannot land later.
        if (currentState.value == targetPage) {
            onlineOfflinePageJob?.cancel()
            return
        }
        // 仅对已进过详情后的在线/离线切换做防抖，避免 WS 抖动闪页面。
        onlineOfflinePageJob?.cancel()
        onlineOfflinePageJob = viewModelScope.launch {
            delay(onlineOfflinePageDebounceMs)
            // State is checked again after the delay, because unbinding or a move to state 0 or 1
            // during the wait must win over the debounced switch.
            if (_equipmentUserId.value.isBlank()) {
                return@launch
            }
            val latestState = currentState.value
            if (latestState == 0 || latestState == 1) {
                return@launch
            }
            val latestConnect = _isConnectDevice.value
            val latestTarget = if (latestConnect) 3 else 2
            if (latestState != latestTarget) {
                setCurrentState(latestTarget)
            }
        }
    }

    /**
     * Sets hasAppliedDevicePage so that later online/offline changes are debounced and do not land
     * at once.
     */
    fun leaveSetupToDevicePage() {
        onlineOfflinePageJob?.cancel()
        hasAppliedDevicePage = true
        setCurrentState(if (_isConnectDevice.value) 3 else 2)
    }

    /**
     * 归一化 reportTime（如 "yyyy-MM-dd HH:mm:ss"），已是该格式则原样返回。
     */
    private fun normalizeReportTime(reportTime: String?): String {
        val raw = reportTime?.trim().orEmpty()
        if (raw.isBlank()) return ""
        // Fast path: 19 or more characters with '-' at index 4 and a space at index 10 is taken to
        // be already normalized.
        if (raw.length >= 19 && raw[4] == '-' && raw[10] == ' ') {
            return raw
        }
        // If TimeConvertUtil returns null or blank, the trimmed raw text is returned unchanged, so
        // the result is not always in the target format.
        return TimeConvertUtil.convertToTargetFormat(raw).orEmpty().ifBlank { raw }
    }

    /**
     * 本次运行首包定起点（HTTP 或 WS）；已有起点后不覆盖。
     */
    private fun tryStartRunSession(reportTime: String?, source: String) {
        // Order of choice: the start this view model already holds, then the shared start, then
        // the incoming reportTime normalized. An existing start is never overwritten by a later
        // message.
        val sn = deviceSn.orEmpty()
        if (runStartReportTime.isNotBlank()) {
            // Even when the local start is kept, it is offered to the shared store again, so a
            // store that was cleared can restore it.
            OxygenLastValidPropertyStore.tryPutRunStartReportTime(sn, runStartReportTime)
            refreshRunDuration("保留起点/$source")
            ensureRunDurationTicker()
            log(
                "本次运行保留起点 sn=$sn source=$source start=$runStartReportTime " +
                    "minutes=${_currRunTime.value} incomingReportTime=${reportTime.orEmpty()}",
            )
            return
        }
        val shared = OxygenLastValidPropertyStore.getRunStartReportTime(sn)
        if (!shared.isNullOrBlank()) {
            runStartReportTime = shared
            refreshRunDuration("采用共享起点/$source")
            ensureRunDurationTicker()
            log("本次运行采用共享起点 sn=$sn source=$source start=$shared minutes=${_currRunTime.value}")
            return
        }
        val normalized = normalizeReportTime(reportTime)
        if (normalized.isBlank()) {
            log("本次运行跳过定起点 sn=$sn source=$source reason=reportTime无效 raw=${reportTime.orEmpty()}")
            return
        }
        runStartReportTime = normalized
        OxygenLastValidPropertyStore.tryPutRunStartReportTime(sn, normalized)
        refreshRunDuration("新建起点/$source")
        ensureRunDurationTicker()
        log("本次运行新建起点 sn=$sn source=$source start=$runStartReportTime minutes=${_currRunTime.value}")
    }

    /** type=3 仅暂存兜底时间并立即补拉 HTTP；HTTP 无 reportTime 时再用兜底建起点 */
    private fun beginType3HttpConfirm(reportTime: String?) {
        // A type-3 message never sets the start directly. It stores its own time as a fallback and
        // forces an HTTP poll, whose reportTime is preferred in completeType3HttpConfirm.
        val sn = deviceSn.orEmpty()
        if (runStartReportTime.isNotBlank()) {
            refreshRunDuration("type3时已有起点")
            return
        }
        val normalized = normalizeReportTime(reportTime)
        if (normalized.isBlank()) {
            log("本次运行 type3跳过等待 sn=$sn reason=reportTime无效")
            return
        }
        pendingType3FallbackReportTime = normalized
        awaitingType3HttpConfirm = true
        log("本次运行 type3等待HTTP确认 sn=$sn fallback=$pendingType3FallbackReportTime")
        pollStatusFromServer(force = true)
    }

    /** HTTP 详情返回时结算 type3 等待：优先用接口 reportTime，没有再用 type3 兜底 */
    private fun completeType3HttpConfirm(httpReportTime: String?) {
        // Does nothing unless a type-3 wait is pending. Either way the wait is cleared afterwards,
        // so one type-3 message sets at most one start.
        if (!awaitingType3HttpConfirm) return
        val sn = deviceSn.orEmpty()
        val normalized = normalizeReportTime(httpReportTime)
        if (normalized.isNotBlank()) {
            tryStartRunSession(normalized, "HTTP type3确认")
        } else {
            tryStartRunSession(pendingType3FallbackReportTime, "type3兜底(HTTP无reportTime)")
        }
        clearType3HttpConfirm("HTTP已返回 sn=$sn")
    }

    private fun clearType3HttpConfirm(reason: String) {
        // Returns early when nothing is pending, so repeated clearRunSession calls do not log a
        // cancellation each time.
        if (!awaitingType3HttpConfirm && pendingType3FallbackReportTime.isBlank()) return
        val sn = deviceSn.orEmpty()
        val fallback = pendingType3FallbackReportTime
        log(
            "本次运行取消type3等待 sn=$sn reason=$reason " +
                "hadFallback=${fallback.ifBlank { "-" }}",
        )
        awaitingType3HttpConfirm = false
        pendingType3FallbackReportTime = ""
    }

    /**
     * @param clearShared 为 true 时一并清 [OxygenLastValidPropertyStore]（离页勿用，否则新进详情拿不到起点）
     */
    private fun clearRunSession(reason: String, clearShared: Boolean = true) {
        // Also cancels the duration ticker and any pending type-3 wait, so no later HTTP reply can
        // set a start for a session that has ended.
        val sn = deviceSn.orEmpty()
        val wasStart = runStartReportTime
        val wasMinutes = _currRunTime.value
        runStartReportTime = ""
        _currRunTime.value = -1
        runDurationJob?.cancel()
        runDurationJob = null
        if (clearShared && sn.isNotBlank()) {
            OxygenLastValidPropertyStore.clearRunSession(sn)
        }
        clearType3HttpConfirm("清空会话:$reason")
        log(
            "本次运行清空起点 sn=$sn reason=$reason clearShared=$clearShared " +
                "wasStart=${wasStart.ifBlank { "-" }} wasMinutes=$wasMinutes",
        )
    }

    /** 按 runStartReportTime 展示本次运行时长（分钟） */
    private fun refreshRunDuration(reason: String = "") {
        // Shows -1 unless there is a start and the device is running, so a kept start never
        // produces minutes while in standby.
        if (runStartReportTime.isBlank() || !_isRunningState.value) {
            if (_currRunTime.value != -1) {
                log(
                    "本次运行时长置空 sn=${deviceSn.orEmpty()} reason=$reason " +
                        "startBlank=${runStartReportTime.isBlank()} running=${_isRunningState.value}",
                )
            }
            _currRunTime.value = -1
            return
        }
        // Minutes since the start are clamped at 0, so a start time later than the device clock
        // shows 0 rather than a negative value.
        val minutes = KotlinUtils.calculateMinutesDiffAndroid(runStartReportTime).coerceAtLeast(0)
        val prev = _currRunTime.value
        _currRunTime.value = minutes
        if (prev != minutes || reason.isNotBlank()) {
            log(
                "本次运行时长 sn=${deviceSn.orEmpty()} minutes=$minutes " +
                    "start=$runStartReportTime reason=${reason.ifBlank { "tick" }}",
            )
        }
    }

    /**
     * The first tick comes 10 seconds after start, which is why every caller calls
     * refreshRunDuration just before this. The loop ends by itself once running stops or the start
     * is cleared.
     */
    private fun ensureRunDurationTicker() {
        if (runDurationJob?.isActive == true) return
        runDurationJob = viewModelScope.launch {
            while (_isRunningState.value && runStartReportTime.isNotBlank()) {
                delay(10_000)
                refreshRunDuration("定时10s")
            }
            runDurationJob = null
        }
    }

    /** 详情：WS/HTTP 明确待机时调用 */
    private fun enterStandby(source: String = "详情进入待机") {
        val sn = deviceSn.orEmpty()
        // Live metrics are cleared and standby is written to the store only when the SN is known;
        // the running flag is cleared in every case.
        if (sn.isNotBlank()) {
            OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
            OxygenUiStatusStore.applyStandby(sn, source)
        }
        _isRunningState.value = false
        // The device is shown as connected only if the store really ended in STANDBY, so a blank
        // SN leaves the connection flag as it was.
        if (OxygenUiStatusStore.get(sn)?.status == OxygenUiStatusStore.Status.STANDBY) {
            _isConnectDevice.value = true
        }
        clearRunSession("进入待机", clearShared = false)
    }

    private fun ensureWsStaleWatchdog() {
        if (wsStaleWatchJob?.isActive == true) return
        // Every 3 seconds, in this order: re-render SP6, poll HTTP if WS is quiet, check for
        // silent offline, then drop stale SpO2 links and blank the SpO2 display if the link is
        // gone.
        wsStaleWatchJob = viewModelScope.launch {
            while (true) {
                delay(3_000)
                if (OxygenSP6StateStore.isSp6(deviceSn)) {
                    applySp6FromStore()
                }
                syncStatusWhenSilent()
                markOfflineIfWsSilent()
                // 订阅链路断开则血氧实时显示一并回退，避免长时间残留上一次实测数。
                OxygenSpo2ConnectionStore.clearStale()
                val sn = deviceSn
                if (!sn.isNullOrBlank() &&
                    !OxygenSpo2ConnectionStore.isConnected(sn) &&
                    _bload.value > 0
                ) {
                    clearLiveSpo2Display()
                }
            }
        }
    }

    /** WS 静默时兜底 HTTP 轮询 */
    private fun syncStatusWhenSilent() {
        // SP6 devices poll when shown offline or when their store asks for HTTP calibration,
        // whatever the WS timing.
        if (OxygenSP6StateStore.isSp6(deviceSn)) {
            if (!_isConnectDevice.value || OxygenSP6StateStore.needsHttpCalibration(deviceSn)) {
                pollStatusFromServer(force = false)
            }
            return
        }
        val lastMs = lastWsMessageAtMs
        val nowMs = System.currentTimeMillis()
        // 从未收过 WS（或已离线）：开页必须兜底拉 HTTP，否则 UI 一直停在默认离线。
        if (lastMs <= 0L || !_isConnectDevice.value) {
            pollStatusFromServer()
            return
        }
        // Example: the last WS message came 3000 ms ago, so nothing happens; at 5000 ms an
        // unforced, throttled poll is requested.
        if (nowMs - lastMs <= wsPollAfterSilenceMs) return
        pollStatusFromServer(force = false)
    }

    /** HTTP 拉取设备详情纠偏状态；type3 等待期间用于确定运行起点 */
    private fun pollStatusFromServer(force: Boolean = false) {
        if (equipmentId.isBlank() || deviceSn.isNullOrBlank()) return
        if (statusPollInFlight) {
            // A forced poll that arrives during an active request is retried every 400 ms while a
            // type-3 wait is still pending, so the confirmation is not lost.
            if (force && awaitingType3HttpConfirm) {
                viewModelScope.launch {
                    delay(400)
                    if (awaitingType3HttpConfirm) {
                        pollStatusFromServer(force = true)
                    }
                }
            }
            return
        }
        val nowMs = System.currentTimeMillis()
        // force 轮询不受节流；普通轮询限频。
        if (!force && nowMs - lastStatusPollAtMs < minStatusPollIntervalMs) return
        lastStatusPollAtMs = nowMs
        statusPollInFlight = true
        // Taken before the request starts, so the fallback below applies only to a poll that was
        // itself a forced type-3 confirmation.
        val confirmType3HttpPoll = force && awaitingType3HttpConfirm
        // SP6 requests get a token from the store, handed to mergeHttp with the response so the
        // store can match it to its request.
        if (OxygenSP6StateStore.isSp6(deviceSn)) {
            sp6HttpRequest = OxygenSP6StateStore.beginHttpRequest(deviceSn)
        }
        // On failure, a pending type-3 wait with the device still running falls back to the time
        // stored from the type-3 message.
        launchUI({ _, _ ->
            statusPollInFlight = false
            sp6HttpRequest = null
            if (confirmType3HttpPoll && awaitingType3HttpConfirm && _isRunningState.value) {
                tryStartRunSession(
                    pendingType3FallbackReportTime,
                    "type3兜底(HTTP失败)",
                )
                clearType3HttpConfirm("HTTP失败用兜底")
            }
        }) {
            try {
                val res = deviceRepository.getDeviceInformation(
                    mapOf("myEquipmentId" to equipmentId)
                )
                val detail = res?.ywOxygeneratorRunRecordVo
                if (detail != null) {
                    // Polls pass applyLiveSpo2FromHttp=false, so live SpO2 and pulse come only
                    // from WS while statistics and charts still refresh.
                    updateInfoMessage(detail, applyLiveSpo2FromHttp = false)
                } else {
                    sp6HttpRequest = null
                    if (confirmType3HttpPoll && awaitingType3HttpConfirm && _isRunningState.value) {
                        tryStartRunSession(
                            pendingType3FallbackReportTime,
                            "type3兜底(HTTP空体)",
                        )
                        clearType3HttpConfirm("HTTP空体用兜底")
                    }
                }
            } finally {
                // Clears the in-flight flag on both the success and the exception path, so a
                // failed request does not block later polls.
                statusPollInFlight = false
            }
        }
    }

    /** 距上次 HTTP 轮询超过最小间隔才触发一次。 */
    private fun requestStatusPollSoon() {
        val now = System.currentTimeMillis()
        if (now - lastStatusPollAtMs < minStatusPollIntervalMs) return
        pollStatusFromServer()
    }

    /**
     * 监听TCP消息
     */
    private fun listenToReceivedMessages() {
        viewModelScope.launch {
            TcpManager.getInstance().receivedMessages.collect { msg ->
                DeviceLog.i(msg.toString() + " isOxygenMessage = " + msg.isOxygenMessage + " msg.sn(tn.sn) = " + msg.property?.sn + " 当前deviceSn = " + deviceSn)
                if (msg.isOxygenMessage) {
                    msg.property?.sn?.let { sn ->
                        // SN 优先精确匹配；失败时按宽松规则匹配当前设备。
                        if (sn == deviceSn || KotlinUtils.equalsOxygenSnLoose(deviceSn, sn)) {
                            if (OxygenSP6StateStore.isSp6(deviceSn)) {
                                OxygenSP6StateStore.mergeWsTn(deviceSn, msg)
                                applySp6FromStore()
                                applySp6WsSideEffects(msg)
                            } else {
                                val ownerSn = deviceSn ?: sn
                                // The store records the message and returns its timestamp, which
                                // syncStatusWhenSilent uses to measure WS silence.
                                val wsAt = OxygenWsRunStatusStore.onWsMessage(ownerSn, msg)
                                lastWsMessageAtMs = wsAt
                                // Run-status messages only update the WS store here; their effect
                                // reaches the UI when the next status read or HTTP arbitration
                                // uses the store.
                                if (msg.propertyType == WsTnProtocol.TYPE_RUN_STATUS) {
                                    return@let
                                }
                                // The flags are refreshed from the store first, so liveRunning
                                // below reflects this message's effect on the store.
                                applyUiStatusFromStore()
                                val liveRunning = _isRunningState.value
                                val wsTime = msg.property?.reportTime
                                when (msg.propertyType) {
                                    WsTnProtocol.TYPE_WARN -> {
                                        // Fault dialogs are shown only while the store says
                                        // RUNNING.
                                        if (OxygenUiStatusStore.get(ownerSn)?.status != OxygenUiStatusStore.Status.RUNNING) return@let
                                        msg.property?.faultCode?.let { warnCode ->
                                            oxiErrorList.find { it.warnCode == warnCode }?.let {
                                                _oxiErrorDialogItem.value = it.copy(onClick = {})
                                                _oxiErrorDialogItem.value =
                                                    it.copy(onClick = {}, autoDismiss = true)
                                            }
                                        }
                                    }
                                    WsTnProtocol.TYPE_OXYGEN_RUNNING_STATUS_RUN -> {
                                        // If the device is not yet shown as running, the duration
                                        // is refreshed, which sets -1 while not running, before
                                        // the HTTP confirmation is requested.
                                        if (!liveRunning) {
                                            refreshRunDuration("topic61/type3未运行")
                                        }
                                        beginType3HttpConfirm(wsTime)
                                    }
                                    WsTnProtocol.TYPE_OXYGEN_RUNNING_STATUS_STANDBY -> {
                                        // Standby and offline messages are ignored while the
                                        // screen shows running; the status has to leave running
                                        // through other paths, such as HTTP arbitration.
                                        if (liveRunning) return@let
                                        enterStandby("WS待机")
                                    }
                                    WsTnProtocol.TYPE_OXYGEN_OFFLINE -> {
                                        if (liveRunning) return@let
                                        markDeviceOffline("上位机下线")
                                    }
                                    WsTnProtocol.TYPE_RT -> {
                                        val p = msg.property
                                        val heartRate = p?.heartRate ?: 0
                                        // Pulse is accepted only while running and at 36 or more,
                                        // so lower or missing readings do not enter the chart.
                                        if (liveRunning && heartRate >= 36) {
                                            _heartRate.value = heartRate
                                            addHeartRateData(heartRate)
                                        }
                                        val bloadText = p?.bload
                                        val parsedBloadValue = bloadText?.toIntSafe()
                                        // Any parseable SpO2, 0 included, counts as link evidence;
                                        // a missing or unparseable value is recorded as a retry in
                                        // the connection store.
                                        if (bloadText != null && parsedBloadValue != null) {
                                            _bload.value = parsedBloadValue
                                            addBloadData(parsedBloadValue)
                                            OxygenSpo2ConnectionStore.markConnected(ownerSn)
                                            resetTimer()
                                        } else {
                                            OxygenSpo2ConnectionStore.addRetry(ownerSn)
                                        }
                                        // Positive timing while running is shown and cached;
                                        // otherwise the cached value fills an empty display.
                                        val timingMinutes = p?.timing ?: 0
                                        if (liveRunning && timingMinutes > 0) {
                                            _timing.value = timingMinutes
                                            OxygenLastValidPropertyStore.putTiming(ownerSn, timingMinutes)
                                        } else if (_timing.value <= 0) {
                                            OxygenLastValidPropertyStore.getTiming(ownerSn)?.let {
                                                _timing.value = it
                                            }
                                        }
                                        // Concentration is stored with the WS reportTime so that a
                                        // later hydrateLiveMetricsFromStore can show the same
                                        // update time.
                                        if (liveRunning) {
                                            val concentration = p?.oxygenConcentration.toIntSafe()
                                            _oxygenConcentration.value = concentration
                                            OxygenLastValidPropertyStore.putOxygenConcentration(
                                                ownerSn,
                                                concentration,
                                                wsTime,
                                            )
                                            updateOxygenConcentrationTime(wsTime)
                                            // The store decides whether the new gear is accepted;
                                            // a null result leaves the displayed flow as it was.
                                            val accepted = OxygenLastValidPropertyStore.acceptOxygenFlowGear(
                                                ownerSn,
                                                p?.oxygenFlowGear,
                                            )
                                            if (accepted != null) _oxygenFlow.value = accepted
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only when HTTP and local state must be compared. An existing UI-store entry wins; then
     * latched standby or known not-running; then fresh type-3, or fresh online with known running;
     * otherwise offline.
     */
    private fun resolveLocalStatus(sn: String): OxygenUiStatusStore.Status {
        OxygenUiStatusStore.get(sn)?.status?.let { return it }
        val running = OxygenWsRunStatusStore.lastKnownRunning(sn)
        if (running == false || OxygenWsRunStatusStore.isStandbyLatched(sn)) {
            return OxygenUiStatusStore.Status.STANDBY
        }
        if (OxygenWsRunStatusStore.hasFreshType3(sn) ||
            (OxygenWsRunStatusStore.hasFreshOnline(sn) && running == true)
        ) {
            return OxygenUiStatusStore.Status.RUNNING
        }
        return OxygenUiStatusStore.Status.OFFLINE
    }

    /** 详情 HTTP：与本机状态仲裁；更晚的 HTTP 才允许推翻，旧包丢弃 */
    private fun applyHttpStatusArbitration(
        sn: String,
        bean: OxiDevicePropertyReportBean,
        wasAwaitingType3Confirm: Boolean,
    ) {
        // HTTP codes 2, 3 and 0 mean running, standby and offline; any other value gives null, so
        // the local status is kept.
        val httpFlag = bean.lastDeviceStatus
        val httpStatus = when (httpFlag) {
            2 -> OxygenUiStatusStore.Status.RUNNING
            3 -> OxygenUiStatusStore.Status.STANDBY
            0 -> OxygenUiStatusStore.Status.OFFLINE
            else -> null
        }
        val localStatus = resolveLocalStatus(sn)
        var effective = localStatus
        var httpAccepted = true
        if (httpStatus != null && httpStatus != localStatus) {
            val watermark = OxygenWsRunStatusStore.statusWatermarkAt(sn)
            val httpMs = OxygenWsRunStatusStore.parseReportTimeMs(bean.reportTime)
            // HTTP overrides only with a parseable reportTime strictly later than the WS
            // watermark, or when no watermark exists. Example: a watermark at T with HTTP at T
            // plus 5 seconds is accepted; HTTP at exactly T keeps the local status.
            val newerHttp = httpMs != null && (watermark == null || httpMs > watermark)
            val decision = when {
                newerHttp -> "accept-http"
                httpMs == null -> "keep-local-no-time"
                else -> "keep-local-old-http"
            }
            log(
                "[制氧机][HTTP状态裁决] sn=$sn local=${OxygenUiStatusStore.toDeviceFields(localStatus).first}" +
                    " http=$httpFlag W=${OxygenWsRunStatusStore.formatMs(watermark)}" +
                    " H=${bean.reportTime.orEmpty().ifBlank { "-" }} decision=$decision",
            )
            if (newerHttp && httpMs != null) {
                when (httpStatus) {
                    OxygenUiStatusStore.Status.RUNNING -> {
                        effective = OxygenUiStatusStore.Status.RUNNING
                        OxygenWsRunStatusStore.acceptHttpRunning(sn)
                        OxygenUiStatusStore.applyRunning(sn, "详情 HTTP=2 采纳", bean.reportTime)
                        applyUiStatusFromStore()
                    }
                    OxygenUiStatusStore.Status.STANDBY -> {
                        effective = OxygenUiStatusStore.Status.STANDBY
                        OxygenWsRunStatusStore.acceptHttpStandby(sn, httpMs)
                        enterStandby("详情 HTTP=3 采纳")
                    }
                    OxygenUiStatusStore.Status.OFFLINE -> {
                        effective = OxygenUiStatusStore.Status.OFFLINE
                        OxygenWsRunStatusStore.acceptHttpOffline(sn, httpMs)
                        markDeviceOffline("HTTP=0 采纳")
                    }
                }
            } else {
                httpAccepted = false
            }
        }
        // When the local status stands and the UI store has no entry yet, the store is seeded with
        // it so that later reads agree.
        if (effective == localStatus && OxygenUiStatusStore.get(sn) == null) {
            when (effective) {
                OxygenUiStatusStore.Status.OFFLINE ->
                    OxygenUiStatusStore.applyOffline(sn, "详情本地裁决")
                OxygenUiStatusStore.Status.STANDBY ->
                    OxygenUiStatusStore.applyStandby(sn, "详情本地裁决")
                OxygenUiStatusStore.Status.RUNNING ->
                    OxygenUiStatusStore.applyRunning(sn, "详情本地裁决")
            }
        }
        applyUiStatusFromStore()
        // Any result other than running clears live metrics and the local run session but keeps
        // the shared start.
        if (effective != OxygenUiStatusStore.Status.RUNNING) {
            OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
            clearRunSession("HTTP裁决后非运行", clearShared = false)
            return
        }
        // 仅 HTTP=2 定起点；type3 HTTP 结算交给 updateInfoMessage。
        if (httpFlag == 2 && httpAccepted && !wasAwaitingType3Confirm) {
            tryStartRunSession(bean.reportTime, "HTTP lastDeviceStatus=2")
        } else if (runStartReportTime.isNotBlank()) {
            refreshRunDuration("HTTP=${httpFlag}后刷新时长")
        }
    }

    /**
     * 根据HTTP 消息更新信息
     * 1、更新设备状态（在线/待机/运行）
     * 2、更新设备的信息：血氧、剩余时间...
     */
    fun updateInfoMessage(bean: OxiDevicePropertyReportBean, applyLiveSpo2FromHttp: Boolean = true) {
        log("http消息 OxiDevicePropertyReportBean = $bean applyLiveSpo2=$applyLiveSpo2FromHttp")
        val sn = deviceSn.orEmpty()
        // Prints "-" for null values so the diagnostic line keeps fixed fields.
        fun txtDiag(ob: Any?): Any = ob ?: "-"
        log(
            "[SP6展示] source=http sn=${sn.ifBlank { "-" }} status=${bean.lastDeviceStatus} " +
                "reportTime=${bean.reportTime.orEmpty().ifBlank { "-" }} " +
                "oxygenFlowGear=${txtDiag(bean.oxygenFlowGear)} oxygenModel=${txtDiag(bean.oxygenModel)} " +
                "totalTime=${txtDiag(bean.totalTime)} deviceTemperature=${txtDiag(bean.deviceTemperature)} " +
                "batteryPower=${txtDiag(bean.batteryPower)} " +
                "property.oxygenModel=${txtDiag(bean.property?.oxygenModel)} " +
                "property.totalTime=${txtDiag(bean.property?.totalTime)} " +
                "property.deviceTemperature=${txtDiag(bean.property?.deviceTemperature)} " +
                "property.batteryPower=${txtDiag(bean.property?.batteryPower)}",
        )
        // Without an SN nothing is written, not even statistics, because every store is keyed by
        // SN.
        if (sn.isBlank()) {
            log("忽略HTTP状态写入(deviceSn未就绪) lastDeviceStatus=${bean.lastDeviceStatus}")
            return
        }
        if (OxygenSP6StateStore.isSp6(sn)) {
            // The token is read and cleared before the merge, so each SP6 request token is used at
            // most once.
            val request = sp6HttpRequest
            sp6HttpRequest = null
            OxygenSP6StateStore.mergeHttp(
                sn,
                bean.sp6HttpValues(),
                bean.reportTime,
                request
            )
            applySp6FromStore()
            applySp6HttpCharts(bean, applyLiveSpo2FromHttp)
            return
        }
        // Read before arbitration, because arbitration can end the session and clear the wait; the
        // second check below then makes sure the wait is still open.
        val wasAwaitingType3Confirm = awaitingType3HttpConfirm
        applyHttpStatusArbitration(sn, bean, wasAwaitingType3Confirm)
        // type3 HTTP 仲裁后仍为运行：用响应 reportTime 定起点；否则结算取消
        if (wasAwaitingType3Confirm && awaitingType3HttpConfirm) {
            if (_isRunningState.value) {
                // The HTTP reportTime is passed only when HTTP reports running (2); otherwise null
                // makes completeType3HttpConfirm use the time stored from the type-3 message.
                completeType3HttpConfirm(
                    bean.reportTime.takeIf { bean.lastDeviceStatus == 2 },
                )
            } else {
                clearType3HttpConfirm("HTTP确认时已非运行")
            }
        }
        applyOxygenFlowGear(bean.oxygenFlowGear, "http")
        // timing 为分钟值，超过 720 的值忽略。
        val timingMinutes = bean.timing?.takeIf { it <= 720 } ?: 0
        if (timingMinutes > 0) {
            //剩余时长更新
            _timing.value = timingMinutes
            OxygenLastValidPropertyStore.putTiming(sn, timingMinutes)
        } else if (_timing.value <= 0) {
            OxygenLastValidPropertyStore.getTiming(sn)?.let { _timing.value = it }
        }
        // External callers get live SpO2 by default; internal polls turn it off.
        if (applyLiveSpo2FromHttp) {
            _bload.value = bean.bload?.toIntSafe() ?: 0
            _heartRate.value = bean.heartRate ?: 0
        }
        _maxBload.value = bean.maxBload?.toIntSafe() ?: 0
        _minBload.value = bean.minBload?.toIntSafe() ?: 0
        _avgBload.value = bean.avgBload?.toIntSafe() ?: 0
        _reachBload.value = bean.reachBloadPerCent.toIntSafe(-1)
        try {
            val processedList = OxyGeneratorUtils.processOxyDataTo15Min(bean.oxyList)
            if (processedList.isNotEmpty()) {
                KotlinUtils.replaceAll(_heartRateList, processedList.map { it.heartRate ?: 0 })
                KotlinUtils.replaceAll(_bloadList, processedList.map { it.bload?.toIntSafe() ?: 0 })
                resetTimer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        _consumableStatus.value = bean.consumableStatus ?: 0
    }

    /**
     * 获取家庭成员列表
     * onlyUpdateFamilyList 是否只更新列表
     */
    fun queryMemberList(onlyUpdateFamilyList: Boolean = false) {
        launchUI({ _, errMsg ->
            ToastUtils.show(errMsg)
        }) {
            // With onlyUpdateFamilyList the list is replaced and the current member and targets
            // stay as they are.
            familyRepository.queryMemberList()?.let { members ->
                _familyList.value = members.memberList
                if (onlyUpdateFamilyList) return@let
                // With no member selected, the member bound to the device is chosen; without one,
                // members whose relationship code equals RelationshipCode.ME are chosen.
                if (_curFamily.value == null) {
                    //未选中成员时，先找设备绑定的使用者，找不到则默认选中本人
                    val targetFamily = members.memberList.firstOrNull {
                        (_equipmentUserId.value.isNotEmpty() && it.id == _equipmentUserId.value)//先找绑定的人
                    }
                    if (targetFamily != null) {
                        updateCurFamily(targetFamily)
                    } else {
                        members.memberList.forEach {
                            if (it.relationshipCode.equals(RelationshipCode.ME.relationshipCode)) {
                                updateCurFamily(it)
                            }
                        }
                    }
                } else {
                    // Reapplying the current member fetches its target again and refreshes
                    // chose on the new list.
                    updateCurFamily(_curFamily.value!!)
                }
            }
        }
    }

    /**
     * 获取具体使用者目标值
     */
    fun getTarget(userId: String) {
        launchUI({ _, errMsg ->
            ToastUtils.show(errMsg)
        }) {
            // Wheel items are matched by their value. A target whose gear or concentration matches
            // no item leaves that wheel unchanged; a null target resets both to the placeholder.
            adviceSpo2Repository.getTarget(userId)?.let { target ->
                //氧流量档位修改
                oxygenFlowItems.find { it.value == target.flowGear }?.let {
                    _oxygenFlowValue.value = it
                }
                //氧气目标流量修改
                oxygenTargetItems.find { it.value == target.oxygenTarget }?.let {
                    _oxygenTargetValue.value = it
                }
            } ?: run {
                _oxygenFlowValue.value = WheelPickerItem("暂无", "")
                _oxygenTargetValue.value = WheelPickerItem("暂无", "")
            }
        }
    }

    /**
     * 更新目标值
     */
    fun adviceSpo2Update(
        userId: String,
        flowGear: String,//氧气流量
        oxygenTarget: String,  //氧气目标浓度（%）
        sn: String,
        successCallback: () -> Unit
    ) {
        // If the update call throws, the later lines are skipped, so the binding, the success
        // toast and the callback happen only after a successful update.
        launchUI({ _, errMsg ->
            ToastUtils.show(errMsg)
        }) {
            adviceSpo2Repository.adviceSpo2Update(userId, flowGear, oxygenTarget, sn)
            // Saving targets for a user also records that user as the device's bound user, which
            // affects page selection.
            initEquipmentUserId(userId)
            ToastUtils.show("保存成功")
            successCallback()
        }
    }


    fun productDemoVideo(
        firstCategoryName: String,
        secondCategoryName: String,
        modelName: String
    ) {
        // Failures are ignored here, so productDemoVideo keeps its previous value.
        launchUI({ _, _ ->

        }) {
            val response = deviceManagerRepository.productDemoVideo(
                firstCategoryName, secondCategoryName, modelName
            )
            _productDemoVideo.value = response
        }
    }

    /**
     * 开始计时（包含定时逻辑）
     */
    fun startTimer() {
        // Every reset cancels the previous job, so zeros start only after 20 seconds with no SpO2,
        // pulse or chart update.
        timerJob?.cancel() // 取消之前的计时任务
        timerJob = viewModelScope.launch {
            delay(20 * 1000L) // 等待20秒

            // Each 20-second gap adds two zero points to both series, so missing readings show as
            // drops in the charts.
            while (true) {
                // 每隔20秒补两个0
                addBloadData(0)
                addBloadData(0)
                addHeartRateData(0)
                addHeartRateData(0)
                delay(20 * 1000L)
            }
        }
    }

    /**
     * 重置计时器
     */
    fun resetTimer() {
        startTimer()
    }

    /**
     * 停止计时器
     */
    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }

    /**
     * The shared run start is kept for other screens, while timers, the watchdog, the page
     * debounce and the local session end with this view model.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
        //离开详情不清共享起点，这些数据是应用层级全局共享的
        clearRunSession("onCleared离开详情", clearShared = false)
        wsStaleWatchJob?.cancel()
        onlineOfflinePageJob?.cancel()
    }
}
