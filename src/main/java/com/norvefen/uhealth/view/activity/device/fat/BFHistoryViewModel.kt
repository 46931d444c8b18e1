/*
 * Loads a user's body-fat measurement list from WeightRecordRepository into LiveData and deletes
 * records in batches. Both calls run inside BaseViewModel.launchUI with an error handler that
 * ignores tips and code. The list LiveData starts as an empty list, so observers get a non-null
 * list before the first query returns. A batch delete reports through its callback, not through
 * LiveData, so a screen has to query again to refresh the list.
 */
package com.norvefen.uhealth.view.activity.device.fat

import androidx.lifecycle.MutableLiveData
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.fat.BodyFat
import com.norvefen.uhealth.viewModel.repository.WeightRecordRepository

class BFHistoryViewModel : BaseViewModel() {

    val weightRepository: WeightRecordRepository by lazy { WeightRecordRepository() }

    private val _responsesWeightRecordBean = MutableLiveData<List<BodyFat>>(emptyList())

    /**
     * This is the same MutableLiveData instance as the private field, so code outside the class
     * can write to it too.
     */
    val responsesWeightRecordBean: MutableLiveData<List<BodyFat>> = _responsesWeightRecordBean

    //调用接口返回测量数据列表
    fun queryWeightRecordDataList(data: RequestWeightRecordDataList) {
        launchUI({ tips, code -> }) {
            val result = weightRepository.queryWeightRecordDataList(data)
            // A null result leaves the list from the last query in place.
            if (result != null) {
                _responsesWeightRecordBean.value = result!!
            }
        }
    }

    //批量删除体脂记录
    fun weightRecordBatchRemove(userId: String, type: String, ids: List<String>, exceptionType: String, callback: (String) -> Unit) {
        launchUI({ tips, code -> }) {
            val result = weightRepository.weightRecordBatchRemove(userId, type, ids,exceptionType)
            // The callback gets "success" once the remove call returns, and result is not checked.
            callback("success")
        }
    }

}
