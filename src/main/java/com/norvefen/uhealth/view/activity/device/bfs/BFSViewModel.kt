package com.norvefen.uhealth.view.activity.device.bfs

import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.vo.PPUserGender
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppcalculate.PPBodyFatModel
import com.norvefen.uhealth.blue.repository.NewScaleBluetoothRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.device_utils.DevicePage
import com.norvefen.uhealth.viewModel.model.AddScaleDataList
import com.norvefen.uhealth.viewModel.model.BatchSaveScaleList
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.viewModel.repository.FamilyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Screen state for the new body fat scale: interim weights switch to the measuring page, a locked
 * reading shows the result page, and saving uploads the reading for the chosen family member.
 */
class BFSViewModel @Inject constructor(
    private val newScaleBluetoothRepository: NewScaleBluetoothRepository
) : BaseViewModel() {
    val bfsRepository: BFSRepository by lazy { BFSRepository() }

    /**
     * 家庭成员，数据仓库
     */
    val familyRepository: FamilyRepository by lazy { FamilyRepository() }

    // 当前页面的状态
    private val _currentState = MutableStateFlow(DevicePage.GUIDE_PAGE)
    val currentState: StateFlow<DevicePage> = _currentState.asStateFlow()

    // 体脂秤锁定的测量结果
    private val _ppBodyBaseModel = MutableStateFlow<PPBodyBaseModel?>(null)
    val ppBodyBaseModel: StateFlow<PPBodyBaseModel?> = _ppBodyBaseModel.asStateFlow()

    // 家庭成员数据的内容
    private val _familyListBean = MutableStateFlow<List<FamilyUser>>(emptyList())
    val familyListBean: StateFlow<List<FamilyUser>> = _familyListBean.asStateFlow()

    // 当前家庭成员
    private val _currFamily = MutableStateFlow<FamilyUser?>(null)
    val currFamily: StateFlow<FamilyUser?> = _currFamily.asStateFlow()

    private var deviceId = ""

    init {
        viewModelScope.launch {
            // Interim weights arrive while the user stands on the scale; a null weight is ignored.
            newScaleBluetoothRepository.weightSharedFlow.collect {
                if (it != null && _currentState.value != DevicePage.RESULT_PAGE) {
                    setCurrentState(DevicePage.MEASURING_PAGE)
                }
            }
        }
        viewModelScope.launch {
            // The event is replayed to a new collector, but its content is handed out only once.
            newScaleBluetoothRepository.ppBodyBaseModelEventFlow.collect { event ->
                event.getContentIfNotHandled()?.let {
                    _ppBodyBaseModel.value = it
                    setCurrentState(DevicePage.RESULT_PAGE)
                }
            }
        }
        viewModelScope.launch {
            // 秤内离线记录上传到同步列表，在“离线数据”页认领给家人；sn 为去掉冒号的 MAC
            newScaleBluetoothRepository.monitorHistoryListEventFlow.collect { event ->
                val list = event.getContentIfNotHandled()?.filterNotNull().orEmpty().map {
                    NewScaleConversion.ppBodyBaseModelToBatchSaveScale(it, it.deviceModel?.deviceCalcuteType?.type ?: 8, sn = it.deviceModel?.deviceMac?.replace(":", "") ?: "")
                }
                if (list.isNotEmpty()) launchUI({ _, message -> ToastUtils.show(message) }) { bfsRepository.batchSaveScale(BatchSaveScaleList(list)) }
            }
        }
    }

    /**
     * 页面状态切换
     */
    fun setCurrentState(state: DevicePage) {
        DeviceLog.i("页面状态发生了改变:$state")
        _currentState.value = state
    }

    fun initDeviceId(id: String) {
        deviceId = id
    }

    fun updateData(familyUser: FamilyUser) {
        _currFamily.value = familyUser
    }

    /**
     * 查询家庭成员信息
     */
    fun queryMemberList() {
        launchUI({ _, message -> ToastUtils.show(message) }) {
            val result = familyRepository.queryMemberList()
            _familyListBean.value = result.memberList
            // With no member chosen yet, the one marked as self is picked; otherwise the current
            // member is refreshed by id.
            val current = _currFamily.value
            _currFamily.value = if (current == null) {
                result.memberList.lastOrNull { it.relationshipCode == RelationshipCode.ME.relationshipCode }
            } else {
                result.memberList.firstOrNull { it.id == current.id } ?: current
            }
        }
    }

    /**
     * 保存体脂秤数据：按所选成员的性别、身高、年龄计算后上传
     */
    fun saveScaleData(user: FamilyUser, success: () -> Unit) {
        val ppBodyBaseModel = _ppBodyBaseModel.value ?: return
        // Unparseable age or height fall back to 18 and 100; sex 0 maps to male, any other value
        // to female.
        val userModel = with(KotlinUtils) {
            PPUserModel.Builder()
                .setAge(user.age.toIntSafe(18))
                .setHeight(user.height.toIntSafe(100))
                .setSex(if (user.sex.toIntSafe() == 0) PPUserGender.PPUserGenderMale else PPUserGender.PPUserGenderFemale)
                .setGroupNum(0)
                .setUserID("0000")
                .setMemberId("00001")
                .build()
        }
        ppBodyBaseModel.setUserModel(userModel)
        val type = ppBodyBaseModel.deviceModel?.deviceCalcuteType?.type ?: 8
        ppBodyBaseModel.setSecret(NewScaleConstants.getSecret(type))
        ppBodyBaseModel.bodyAgeType = 0
        // A missing or blank member id falls back to the logged-in user id.
        val userId = user.id?.takeIf { it.isNotBlank() } ?: MyMkv.getUserId()
        val data = NewScaleConversion.ppBodyFatModelToAddScaleData(
            userId,
            myEquipmentId = deviceId,
            surveyTime = ppBodyBaseModel.dateStr,
            ppBodyFatModel = PPBodyFatModel(ppBodyBaseModel)
        )
        launchUI({ _, message -> ToastUtils.show(message) }) {
            bfsRepository.bluetoothScaleSync(AddScaleDataList(listOf(data)))
            success.invoke()
        }
    }
}
