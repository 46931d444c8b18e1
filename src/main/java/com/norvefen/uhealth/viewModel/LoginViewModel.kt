/*
 * Wraps UserRepository login calls for the login screen. Each method starts work through launchUI
 * with two lambdas: a handler that shows a message through ToastUtils, and a body that stores the
 * repository result in one of the MutableLiveData fields. Observers of those fields receive the
 * results. The methods that return LiveData return that same field every time, so repeated calls
 * feed a single stream.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.CodeBean
import com.norvefen.uhealth.viewModel.model.LoginCodeBean
import com.norvefen.uhealth.viewModel.model.LoginUuidDataBean
import com.norvefen.uhealth.viewModel.model.User
import com.norvefen.uhealth.viewModel.repository.UserRepository

class LoginViewModel  : BaseViewModel() {
    val loginLiveData = MutableLiveData<User>()
    val loginUuidLiveData = MutableLiveData<LoginUuidDataBean>()
    val verCodeLiveData = MutableLiveData<CodeBean>()
    val loginBySmsCodeLiveData = MutableLiveData<LoginCodeBean>()
    val loginExceptionQuestionSubmit = MutableLiveData<Any>()
    /**
     * Created on first use, so no UserRepository is built until a method runs.
     */
    val userRepository: UserRepository by lazy { UserRepository() }



    fun loginOnePhone(phone: String, errorCallback: () -> Unit): LiveData<User> {
        // Besides showing the message, this handler calls errorCallback and sets dismissLoading;
        // only this method and submitLoginQuestion set dismissLoading.
        launchUI({ _, msg ->
            ToastUtils.show(msg)
            errorCallback()
            dismissLoading.value = true
        }) {
            val user = userRepository.loginPushPhone(
                 phone
            )
            loginLiveData.value = user
        }
        // Returned immediately, before the body has assigned a value, so observers get the user
        // only when it arrives.
        return loginLiveData
    }


    fun submitLoginQuestion(phone: String, imageUrls: String, problemDesc: String): LiveData<Any> {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
            dismissLoading.value = true
        }) {
            val submitLoginQuestion = userRepository.submitLoginQuestion(phone, imageUrls, problemDesc)
            loginExceptionQuestionSubmit.value=submitLoginQuestion
        }
        return loginExceptionQuestionSubmit
    }

    fun getUuid(phone:String) {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            val codeBeanFirst = userRepository.getUUIDBeforeCode(phone)
            loginUuidLiveData.value = codeBeanFirst
        }
    }

    fun getVerificationCode(phoneNumber:String,sign:String, errorCallback: () -> Unit) {
        launchUI({ _, msg ->
            errorCallback()
            ToastUtils.show(msg)
        }) {
            // The third argument is an empty string, while loginCode passes "register".
            val codeBeanFirst = userRepository.getVerificationCode(phoneNumber,sign,"")
            verCodeLiveData.value = codeBeanFirst
        }
    }

    fun loginCode(phoneNumber:String,sign:String, errorCallback: () -> Unit): LiveData<LoginCodeBean> {
        launchUI({ _, _ ->
            errorCallback()
            // Shows a fixed text and ignores the message the handler receives.
            ToastUtils.show("验证码错误")
        }) {
            val codeBean = userRepository.loginBySmsCode(phoneNumber,sign,"register")
            loginBySmsCodeLiveData.value = codeBean
        }
        return loginBySmsCodeLiveData
    }

}
