/*
 * Drives the family-member screens: each method sends one FamilyRepository request through
 * launchUI, whose first lambda shows its message as a toast. The member list goes to a shared
 * LiveData, while add, remove and nickname checks report back through caller callbacks after
 * setting dismissLoading to false.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.MutableLiveData

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.FamilyList
import com.norvefen.uhealth.viewModel.repository.FamilyRepository

class FamilyViewModel : BaseViewModel() {
    val repository by lazy {
        FamilyRepository()
    }
    var memberListLiveData= MutableLiveData<FamilyList>()

    fun queryMemberList(){

        launchUI({ _, msg ->
                        ToastUtils.show(msg)
                    }){
            val memberList = repository.queryMemberList()
            // Assigned with value rather than postValue, so this relies on the block running on
            // the main thread.
            memberListLiveData.value = memberList
        }
    }

    fun addMemberList(map : Map<String, Any?>, result: () -> Unit){
        launchUI({ _, msg ->
                        ToastUtils.show(msg)
                    }){
            repository.addMemberList(map)
            dismissLoading.value = false
            result()

        }
    }

    fun removeMemberList(map : Map<String, Any?>,result: () -> Unit) {
        launchUI({ _, msg ->

                        ToastUtils.show(msg)
                    }){
            repository.removeMemberList(map)
            dismissLoading.value = false
            result()
        }
    }

    fun queryNickNameExist(map : Map<String, Any?>,result: (Boolean) -> Unit) {
        launchUI({ _, msg ->
                        ToastUtils.show(msg)
                    }){
            val queryNickNameExistRes = repository.queryNickNameExist(map)
            dismissLoading.value = false
            // A null reply skips the callback, so the caller hears nothing rather than false.
            if(queryNickNameExistRes != null) {
                result(queryNickNameExistRes)
            }
        }
    }


}
