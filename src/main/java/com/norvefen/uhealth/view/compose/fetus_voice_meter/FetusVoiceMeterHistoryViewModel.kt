/*
 * Holds the state for a fetal-record history screen: a loading flag, the record list, the family
 * member list and the selected member, each exposed read-only as a StateFlow. initData loads both
 * the history and the member list. updateData switches the selected member and reloads the
 * history. deleteData removes a record on the server through equipmentRemove and, only after that
 * succeeds, drops it from the local list without refetching. Errors from launchUI are shown as
 * toasts.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.util.Log
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterItemBean
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.repository.FamilyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FetusVoiceMeterHistoryViewModel @Inject constructor(

) : BaseViewModel() {
    val norveFenComposeRepository: NorveFenComposeRepository by lazy { NorveFenComposeRepository() }

    val repository: FamilyRepository by lazy { FamilyRepository() }
    private val _isLoading = MutableStateFlow<Boolean>(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _fetusVoiceMeterListBean = MutableStateFlow<List<FetusVoiceMeterItemBean>>(listOf())
    val fetusVoiceMeterListBean = _fetusVoiceMeterListBean.asStateFlow()

    /**
     * Keeps every item whose id differs, so all duplicates of targetId go. An unknown id yields an
     * equal list, and the StateFlow then emits nothing.
     */
    fun deleteItemById(targetId:Long){
        val list = _fetusVoiceMeterListBean.value
        _fetusVoiceMeterListBean.value = list.filter { it.id != targetId }
    }


    fun initData() {
        initHistoryData()
        queryMemberList()
    }

    /**
     * The default is evaluated on each call. When the selected member has no id, it falls back to
     * MyMkv.getUserId().
     */
    fun initHistoryData(userId: String = _currFamily.value?.id ?: MyMkv.getUserId()) {
        _isLoading.value = true
        // Clearing first keeps the previous member's records off screen while the new fetch runs.
        _fetusVoiceMeterListBean.value = emptyList()
        launchUI({ _, msg ->
            ToastUtils.show(msg)
            _isLoading.value = false
        }) {
            val list = norveFenComposeRepository.fetalGetList(userId)
            // Loading ends either way; a null result leaves the cleared list empty.
            _isLoading.value = false
            list?.let {
                _fetusVoiceMeterListBean.value = it
            }
        }
    }

    fun deleteData(id: Long) {
        _isLoading.value = true
        // Wraps the single id in a list. The failure callback only clears loading, because
        // equipmentRemove shows the toast.
        equipmentRemove(listOf(id), {
            _isLoading.value = false
        }) {
            ToastUtils.show("删除成功")
            _isLoading.value = false
            deleteItemById(id)
        }
    }

    private fun equipmentRemove(ids: List<Long>, failed: () -> Unit, success: () -> Unit) {
        launchUI({ _, msg ->
            failed()
            ToastUtils.show(msg)
        }) {
            // success() runs only if deleteHealth returns without throwing, so the local list
            // changes only after a confirmed server delete.
            norveFenComposeRepository.deleteHealth("fetal", ids)
            success()
        }
    }

    private val _familyListBean = MutableStateFlow<List<FamilyUser>>(listOf())
    val familyListBean = _familyListBean.asStateFlow()

    private val _currFamily = MutableStateFlow<FamilyUser>(
        FamilyUser(
            nickName = "全部",
        )
    )
    val currFamily = _currFamily.asStateFlow()

    //更新当前选中的用户
    fun updateData(user: FamilyUser) {
        _currFamily.value = user
        initHistoryData(user.id)
    }

    //更新家庭成员列表
    fun queryMemberList() {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            val memberList = repository.queryMemberList()
            // The list is rebuilt on each call with the "全部" entry first, so two members give
            // three entries.
            val mutableList = mutableListOf<FamilyUser>()
            mutableList.add(
                FamilyUser(
                    nickName = "全部",
                )
            )
            Log.e("DEV", "list = ${mutableList.size}")
            memberList?.let {
                mutableList.addAll(it.memberList)
                if (_currFamily.value == null) {
                    _currFamily.value = it.memberList[0]
                }
            }
            _familyListBean.value = mutableList
        }
    }
}
