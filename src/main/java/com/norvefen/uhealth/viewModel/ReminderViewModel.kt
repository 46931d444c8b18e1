/*
 * Runs ReminderRepository requests through BaseViewModel.launchUI and publishes the results in
 * LiveData for the UI. Adds and updates both report through one Boolean LiveData. The month list
 * and the paged list each fill their own list LiveData. Delete and the content check instead
 * return a LiveData for the caller to observe.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.HealthReminderModel
import com.norvefen.uhealth.viewModel.model.ImageAndDocumentCheckBean
import com.norvefen.uhealth.viewModel.repository.ReminderRepository

class ReminderViewModel : BaseViewModel() {
    val aliasCheck = MutableLiveData<ImageAndDocumentCheckBean?>()

    private val reminderAdd = MutableLiveData<Boolean>()
    private val healthReminderList = MutableLiveData<ArrayList<HealthReminderModel>>()
    private val healthReminderAll = MutableLiveData<ArrayList<HealthReminderModel>>()
    /**
     * These getters return the mutable fields themselves, so observers can also write to them.
     */
    fun getReminderAdd() = reminderAdd
    fun getHealthReminderList() = healthReminderList
    fun getHealthReminderAll() = healthReminderAll
    val repository: ReminderRepository by lazy {
        ReminderRepository()
    }

    fun reminderAdd(map: Map<String, Any?>) {
        launchUI({ _, _ -> }, {
            repository.reminderAdd(map)
            reminderAdd.value = true
        })
    }

    fun reminderUpdateData(map: Map<String, Any?>) {
        launchUI({ _, _ -> }, {
            repository.reminderUpdateData(map)
            // Uses the same reminderAdd as the add call, so an observer cannot tell an add from an
            // update; it is set only once the repository call returns.
            reminderAdd.value = true
        })
    }

    fun getMonthList(map: Map<String, String>) {
        launchUI({ _, _ -> }, {
            val list = repository.getMonthList(map)
            healthReminderList.value = list
        })
    }

    fun getReminderPageList(map: Map<String, Any>) {
        launchUI({ _, _ -> }, {
            val list = repository.getReminderPageList(map)
            healthReminderAll.value = list
        })
    }

    fun deleteDataReminder(reminderId: String): MutableLiveData<Boolean> {
        // A fresh LiveData on each call keeps each delete's result separate: the first lambda sets
        // false, and the block sets true after the repository returns.
        val data = MutableLiveData<Boolean>()
        launchUI({ _, _ ->
            data.value = false
        }, {
            val list = repository.deleteDataReminder(reminderId)
            data.value = true
        })
        return data
    }

    /**
     *  @param checkType 检查类型
     *  @param content 文本内容
     */
    fun contentLegalityCheck(checkType: Int, content: String): LiveData<ImageAndDocumentCheckBean?> {
        launchUI({ _, _ ->
        }, {
            val checkBean =
                repository.contentLegalityCheck("content", content)
            // A null result publishes nothing; a code other than "success" only shows a toast.
            checkBean?.run {
                if (code == "success") {
                    aliasCheck.value = this
                } else {
                    ToastUtils.showShort("提交内容不合法")
                }
            }
        })
        // The shared aliasCheck is returned, so every caller sees the latest successful check from
        // any call.
        return aliasCheck
    }

}
