/*
 * Fetches one body-fat record by id from WeightRecordRepository and publishes it in bodyDataBean,
 * which starts as null. The result is written even when it is null, so a failed lookup clears any
 * record shown before.
 */
package com.norvefen.uhealth.view.activity.device.fat

import androidx.lifecycle.MutableLiveData
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.fat.BodyFat
import com.norvefen.uhealth.viewModel.repository.WeightRecordRepository

class BFReportViewModel : BaseViewModel() {

    private val _bodyDataBean = MutableLiveData<BodyFat?>(null)
    val bodyDataBean: MutableLiveData<BodyFat?> = _bodyDataBean
    val reminderRepository: WeightRecordRepository by lazy { WeightRecordRepository() }

    //查询体脂秤数据
    fun queryWeightRecordData(id: String) {
        launchUI({ tips, code -> }) {
            val result = reminderRepository.queryWeightRecordData(id)
            _bodyDataBean.value = result
        }
    }

}
