/*
 * Holds the device screens' server calls: each method runs a DeviceRepository request through
 * launchUI and hands the result to observers through LiveData. Adding and loading post into shared
 * fields, while unbinding returns a fresh LiveData for each call.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.repository.DeviceRepository

import unnamed.DeviceInformationBean

class DeviceViewModel: BaseViewModel() {
    val repository by lazy {
        DeviceRepository()
    }
    /**
     * Gets the repository's reply to an add, or null from the first launchUI lambda, so observers
     * must accept null.
     */
    var addDeviceResultData=MutableLiveData<String>()
    var getDeviceDataLiveData=MutableLiveData<DeviceInformationBean>()

    //将绑定好的设备上传到服务器
    fun addDeviceDataToService(map : Map<String,String>){
        launchUI(
            { _, _ ->
                addDeviceResultData.postValue(null)
            }
        )
        {
            val resData = repository.addDeviceDataToService(map)
            addDeviceResultData.postValue(resData)
        }


    }

    //获取历史设备信息
    fun getDeviceInformation(map : Map<String,String>){

        launchUI(
            { _, _ ->
                getDeviceDataLiveData.postValue(null)
            })
        {
            val resData = repository.getDeviceInformation(map)
            getDeviceDataLiveData.postValue(resData)
        }
    }

    /**
     * Returns a new LiveData on each call, set only to true once the unbind request returns; in
     * the other lambda it stays unset and only dismissLoading changes.
     */
    fun unbindDevice(myEquipmentId: String):LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()

        val params = mutableMapOf<String, String>(
            "userId" to MyMkv.userId,
            "id" to myEquipmentId
        )

        launchUI({ _, _ ->
            dismissLoading.value = true
        }){
            repository.unbindDevice(
                params
            )
            data.value = true
        }

        return data
    }


}
