/*
 * Backs a body-fat scale screen by joining three streams: device readiness, the chosen family
 * member, and readings pushed by scaleBluetoothRepository. When the device becomes ready the page
 * switches to measuring and a measure command is sent. When the chosen member changes, their sex,
 * height and age are cached in MyMkv and the command is resent. The reading listener is then
 * started once, and the latest record is refetched from the server. Readings are accepted only for
 * a member with a complete profile; they are shown, uploaded and then cleared so each is handled
 * once.
 */
package com.norvefen.uhealth.view.activity.device

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.blue.repository.ScaleBluetoothRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.fat.RequestWeightRecordDataList
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.viewModel.model.fat.BodyFat
import com.norvefen.uhealth.viewModel.repository.FamilyRepository
import com.norvefen.uhealth.viewModel.repository.WeightRecordRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NorveFenBFViewModel @Inject constructor(
    private val blueDeviceManager: BlueDeviceManager,
    private val scaleBluetoothRepository: ScaleBluetoothRepository
) : BaseViewModel() {
    val repository: NorveFenComposeRepository by lazy {
        NorveFenComposeRepository()
    }

    /**
     * 体脂秤，数据仓库，用于上传和查询体重数据
     */
    val weightRepository: WeightRecordRepository by lazy { WeightRecordRepository() }

    /**
     * 家庭成员，数据仓库
     */
    val familyRepository: FamilyRepository by lazy { FamilyRepository() }
    /**
     * 当前页面的状态
     * 0：设备已连接，开始测量
     * 1：设备未连接或测量结束
     */
    val currentState = MutableStateFlow(1)

    /**
     * 体脂秤，上次的数据
     */
    private val _bodyFatData = MutableStateFlow<BodyFat?>(null)
    val bodyFatData: StateFlow<BodyFat?> = _bodyFatData.asStateFlow()

    // 家庭成员数据的内容
    private val _familyListBean = MutableStateFlow<List<FamilyUser>>(emptyList())
    val familyListBean: StateFlow<List<FamilyUser>> = _familyListBean.asStateFlow()

    // 当前家庭成员
    private val _currFamily = MutableStateFlow<FamilyUser?>(null)
    val currFamily: StateFlow<FamilyUser?> = _currFamily.asStateFlow()

    // 是否演示数据
    private val _isSync = MutableStateFlow(false)
    val isSync: StateFlow<Boolean> = _isSync.asStateFlow()

    /**
     * Stays empty until initDeviceId runs. It is sent as the equipmentId when querying and as the
     * deviceId when uploading, so initDeviceId should be called before either.
     */
    private var deviceId = ""

    init {
        // 在初始化时监听设备链接状态
        viewModelScope.launch {
            // 监听设备的链接情况
            blueDeviceManager.onDeviceReady.collect{
                // Comparing with true treats both false and a null emission as a disconnect, which
                // sets state 1.
                if (it == true) {
                    // 设备连接成功
                    setCurrentState(0)
                    // 发送指令，开始测量
                    startBfMeasure()
                } else {
                    // 设备断开连接
                    setCurrentState(1)
                }
            }
        }

        // 监听当前数据的情况，主要用于修改MKV缓存
        viewModelScope.launch {
            // StateFlow replays its current value, so this first runs with null. That skips the
            // cache update and sets the demo flag to true until a member is chosen.
            _currFamily.collect{ familyUser ->
                // 更新设备缓存中的 性别、身高、年龄
                if (familyUser != null) {
                    // A missing or non-numeric sex is stored as -1, which startBfMeasure later
                    // sends as 0. Missing height or age is stored as 0.
                    MyMkv.put("nGender", familyUser.sex?.toIntOrNull() ?: -1)
                    MyMkv.put("nHeight", familyUser.height?.toIntOrNull() ?: 0)
                    MyMkv.put("nAge",familyUser.age?.toIntOrNull() ?: 0)
                    // startBfMeasure reads back the values written just above, so these puts must
                    // come first.
                    startBfMeasure()
                    // 当数据改变时，初始化一次状态流
                    initFatDataStateFlow()
                    // 缓存改变了，重新在服务器查询数据
                    queryWeightRecordDataList()
                }

                // 如果获取到的基本信息是空,就显示演示数据
                if (familyUser != null && familyUser.sex != null) {
                    // The elvis operator binds tighter than ==, so this reads as (height or 0) ==
                    // 0. For example, height "170" with age null gives demo true through the else
                    // branch.
                    if (familyUser.height?.toIntOrNull() ?: 0 == 0) {
                        _isSync.value = true
                    } else {
                        _isSync.value = (familyUser.age?.toIntOrNull() ?: 0 == 0)
                    }
                } else {
                    _isSync.value = true
                }
            }
        }
    }

    /**
     * 页面状态切换
     */
    fun setCurrentState(state: Int) {
        DeviceLog.i("页面状态发生了改变:$state")
        currentState.value = state
    }

    fun updateData(familyUser: FamilyUser) {
        // Triggers the member collector in init. StateFlow skips a value equal to the current one,
        // so re-setting an equal member does not resend the command or requery.
        _currFamily.value = familyUser
    }

    // 发送测量指令
    private fun startBfMeasure() {
        val nGender = MyMkv.getInt("nGender",0)
        // Clamps cached values into the ranges sent to the scale. Height 0 becomes 100 and 250
        // becomes 200; age 0 becomes 10.
        val nHeight = MyMkv.getInt("nHeight",0).coerceIn(100,200)
        val nAge = MyMkv.getInt("nAge",0).coerceIn(10,100)

        DeviceLog.i("向体脂秤传递数据:$nGender $nHeight $nAge")
        scaleBluetoothRepository.startBfMeasure(if (nGender != -1) nGender else 0, nHeight, nAge)
    }

    fun initDeviceId(str: String) {
        // Assigned before the query because queryWeightRecordDataList reads deviceId when building
        // its request.
        deviceId = str
        queryWeightRecordDataList()
    }

    /**
     * 监听 scaleBluetoothRepository 传回的体脂数据，只初始化一次
     */
    private var isFatDataStateFlow = false
    private fun initFatDataStateFlow() {
        // The member collector calls this on every change, and the flag keeps it to a single
        // collector on fatDataStateFlow.
        if (isFatDataStateFlow) return
        isFatDataStateFlow = true
        // 监听设备传回的数据
        viewModelScope.launch {
            scaleBluetoothRepository.fatDataStateFlow.collect{
                // A reading is dropped if the current member is null or lacks sex, a non-zero
                // height or a non-zero age. These are the same conditions that turn on the demo
                // flag.
                if (it == null || _currFamily.value == null || _currFamily.value?.sex == null || (_currFamily.value?.height?.toIntOrNull() ?: 0 == 0) || (_currFamily.value?.age?.toIntOrNull() ?: 0 == 0)) return@collect
                // 设备传递数据过来，更新界面
                _bodyFatData.value = it
                DeviceLog.i("测量到数据：${it!!.weight}")
                // The reading is uploaded first, and then the page leaves the measuring state.
                queryWeightRecordAdds(it)
                setCurrentState(1)
                // 读数之后，清空 fatDataStateFlow 中的数据
                scaleBluetoothRepository.fatDataStateFlow.value = null
            }
        }
    }

    /**
     * 查询家庭成员信息
     */
    fun queryMemberList() {
        // Server errors are shown to the user as a toast of the message.
        launchUI(
            { _, message -> ToastUtils.show(message) }
        ) {
            val result = familyRepository.queryMemberList()
            if (result != null) {
                _familyListBean.value = result!!.memberList
                // With no member chosen yet, the member whose relationshipCode matches ME is
                // picked; if several match, the last one wins. Otherwise the current member is
                // replaced by the server copy with the same id, which reruns the member collector
                // when the copy differs.
                if (_currFamily.value == null) {
                    result.memberList.forEach {
                        if (it.relationshipCode == RelationshipCode.ME.relationshipCode) {
                            _currFamily.value = it
                        }
                    }
                } else {
                    result.memberList.forEach {
                        if (it.id == _currFamily.value!!.id) {
                            _currFamily.value = it
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新上传体脂秤的数据
     */
    fun queryWeightRecordAdds(deviceFatData: BodyFat) {
        launchUI({ _, _ -> }) {
            deviceFatData.deviceId = deviceId
            // A null or blank member id falls back to the cached user id. The same rule is used
            // when querying.
            val id = _currFamily.value?.id?.takeIf { it.isNotBlank() } ?: MyMkv.getUserId()
            deviceFatData.userId = id
            weightRepository.queryWeightRecordAdds(deviceFatData)
        }
    }

    /**
     * 获得服务器查询数据
     * 主要用来更新  ui 体脂秤最近一条数据
     * 传个page为1，size为1的参数去查到体重数据的结果
     * 把查到的结果，获取第0个，主要是当做 体脂秤最后一条数据
     * 获取不到,最近一条数据,那就是没有数据的情况
     */
    fun queryWeightRecordDataList() {
        val requestWeightRecordDataList = RequestWeightRecordDataList()
        requestWeightRecordDataList.pageNum = 1
        requestWeightRecordDataList.pageSize = 1
        requestWeightRecordDataList.type = "weight"
        requestWeightRecordDataList.equipmentId = deviceId
        DeviceLog.i("查询体脂秤数据：$requestWeightRecordDataList")
        launchUI({ _, _ ->  }) {
            val id = _currFamily.value?.id?.takeIf { it.isNotBlank() } ?: MyMkv.getUserId()
            requestWeightRecordDataList.userId = id
            val result = weightRepository.queryWeightRecordDataList(requestWeightRecordDataList)
            // Cleared before checking the result, so a member with no records shows nothing rather
            // than the previous member's data.
            _bodyFatData.value = null
            if (!result.isNullOrEmpty()) {
                Log.e("LQZ", "赋值fatData${result!![0]}")
                _bodyFatData.value = result!![0]
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        DeviceLog.i("BFViewModel viewModel onCleared")
    }

}
