/*
 * Fetches health, member, chat, dictionary and report data through a lazily created
 * HealthRepository, wrapping each call in launchUI. The second lambda makes the repository call
 * and publishes the result to a MutableLiveData field that screens observe, to a caller-supplied
 * callback, or to both. The first lambda receives the error. The home-data and home-report methods
 * both write healthHomeDataLiveData, so whichever sets it last wins.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.MutableLiveData
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.HealthHomeDataBean
import com.norvefen.uhealth.viewModel.model.ReportDataBean
import com.norvefen.uhealth.viewModel.model.ReportDetailDataBean
import com.norvefen.uhealth.viewModel.model.UserCenterModel
import com.norvefen.uhealth.viewModel.repository.HealthRepository

class HealthViewModel : BaseViewModel() {

    val healthHomeDataLiveData = MutableLiveData<HealthHomeDataBean>()

    /**
     * Built on first access, so a ViewModel whose methods are never called never creates a
     * repository.
     */
    val repository by lazy { HealthRepository() }

    // 消息模块
    val chatCenterInfo = MutableLiveData<UserCenterModel>()

    fun queryMemberList(callback: ((familyUserList: ArrayList<FamilyUser>) -> Unit)) {
        launchUI({ _, error ->
            ToastUtils.show(error)
        },
            {

                // The safe call skips the callback when the repository returns null, so the caller
                // gets no call at all.
                repository.queryMemberList()?.apply {

                    callback(memberList)
                }
            }
        )
    }

    fun getHealthHomeData(userId: String) {
        launchUI({ _, error ->
            healthHomeDataLiveData.value
            dismissLoading.value = true
        },
            {
                // Unlike getHealthHomeReportData, this also updates dismissLoading from
                // BaseViewModel.
                repository.getHealthHomeData(userId).apply {
                    healthHomeDataLiveData.value = this
                    dismissLoading.value = false
                }
            }
        )
    }

    fun getHealthHomeReportData(userId: String) {
        launchUI({ _, error ->
            healthHomeDataLiveData.value
        },
            {
                repository.getHealthHomeData(userId).apply {
                    healthHomeDataLiveData.value = this
                }
            }
        )
    }

    fun chatCenter(callBack: (data: UserCenterModel) -> Unit) {
        launchUI({ _, error ->
        },
            {
                // LiveData is set before the callback runs, so observers and the callback see the
                // same model.
                repository.chatCenter(MyMkv.getUserId()).apply {
                    chatCenterInfo.value = this
                    callBack(this)
                }
            }
        )
    }

    fun getDictType(dictType: String,callback: ( (dictLabelList: ArrayList<DictLabelModel>) -> Unit)) {
        launchUI({ _, error ->
        },
            {
                repository.dictType(dictType)?.apply {
                    callback(this)
                }
            }
        )
    }

    val reportDataBeanLiveData = MutableLiveData<List<ReportDataBean>>()

    /**
     * On error the list is reset to null, so observers must accept null instead of keeping an
     * earlier list.
     */
    fun getHealthReport(dictType: String) {
        launchUI({ _, error ->
            reportDataBeanLiveData.value = null
        },
            {
                reportDataBeanLiveData.value = repository.getHealthReport(dictType)
            }
        )
    }

    val reportDetailDataBean = MutableLiveData<ReportDetailDataBean>()
    fun getHealthReportDetail(id: String) {
        launchUI({ _, error ->
        },
            {
                repository.getHealthReportDetail(id).apply {
                    // postValue queues the update for the main thread instead of setting it at
                    // once as the other methods do, so a read right after may still return the old
                    // value.
                    reportDetailDataBean.postValue(this)
                }
            }
        )
    }
}
