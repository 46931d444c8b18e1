/*
 * Exposes user login, account logoff, health-record editing, file upload, content checks and
 * dictionary lookups to the UI, each as a method that runs one UserRepository call through
 * launchUI. Each call passes launchUI two blocks: the second does the request and publishes the
 * result, and the first receives a message, usually shown as a toast. Results reach the UI either
 * through a public MutableLiveData field or through a callback argument. Most fields are shared
 * across calls, so every observer sees the latest result. Where a user id is needed, it is read
 * from MyMkv when the request runs.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.CodeBean
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.norvefen.uhealth.viewModel.model.ImageAndDocumentCheckBean
import com.norvefen.uhealth.viewModel.model.LoginUuidDataBean
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.model.User
import com.norvefen.uhealth.viewModel.model.UserCenterModel
import com.norvefen.uhealth.viewModel.model.UserInfoBean
import com.norvefen.uhealth.viewModel.model.UserInformationBean
import com.norvefen.uhealth.viewModel.model.UserInformationDetailBean
import com.norvefen.uhealth.viewModel.repository.UserRepository
import okhttp3.RequestBody
import okhttp3.ResponseBody

class UserViewModel : BaseViewModel() {
    /**
     * Filled only by the Int overload of contentLegalityCheck, and only when the check result's
     * code is "success"; that method also returns this same object.
     */
    val aliasCheck = MutableLiveData<ImageAndDocumentCheckBean?>()
    /**
     * Built on the first request, so a view model that never makes a request never creates a
     * repository.
     */
    private val userRepository: UserRepository by lazy {
        UserRepository()
    }

    //登陆
    val loginLiveData = MutableLiveData<User>()
    /**
     * Returns the shared loginLiveData rather than a new one, so anyone who observed an earlier
     * login call also receives this result.
     */
    fun loginOnePhone(phone: String): LiveData<User> {
        launchUI({ _, it ->
            ToastUtils.show(it)
        }) {
            val login: User = userRepository.loginPushPhone(phone)
            loginLiveData.value = login
        }
        return loginLiveData
    }

    /**
     * Filled by chatCenter with the center data for the stored user id; the failure block is
     * empty, so a failed request leaves the previous value in place.
     */
    val chatCenterInfo = MutableLiveData<UserCenterModel>()
    fun chatCenter() {
        launchUI({ _, _ ->
        }) {
            val userId = MyMkv.getUserId()
            val userCenter = userRepository.chatCenter(userId)
            chatCenterInfo.value = userCenter
        }
    }

    //获取电子病例档案
    val healthRecordModel = MutableLiveData<HealthRecordModel>()
    fun getHealthRecord(callback: ((healthRecordModel: HealthRecordModel) -> Unit)? = null) {
        // The failing path falls back to the record from DictLabelManger; the callback and
        // LiveData are updated only when that record is non-null. The this qualifier is needed
        // because the local val shadows the field.
        launchUI({ _, _ ->
            val healthRecordModel = DictLabelManger.getInstance().getUserInfo()
            healthRecordModel?.let {
                callback?.invoke(healthRecordModel)
                this.healthRecordModel.value = healthRecordModel
            }

        }) {
            val userId = MyMkv.getUserId()
            val chatMine = userRepository.chatMine(userId)
            // The callback is skipped for a null result, but the next line still posts the result
            // to the LiveData, so observers can receive null.
            chatMine?.let {
                callback?.invoke(chatMine)
            }
            healthRecordModel.value = chatMine
        }
    }

    /**
     * The result goes only to the callback, and a null result is dropped. With an empty failure
     * block, the caller gets no signal when the request fails.
     */
    fun chatMineBasicPostData(model: HealthRecordModel, callback: (healthRecordModel: HealthRecordModel) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val chatMineBasic = userRepository.chatMineBasicPostData(model)
            chatMineBasic?.let {
                callback(chatMineBasic)
            }
        }
    }

    /**
     * Sends a field-to-value map for a single update and delivers the returned record the same way
     * as chatMineBasicPostData.
     */
    fun upDataByOne(model: Map<String, String>, callback: (healthRecordModel: HealthRecordModel) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val upDataByOne = userRepository.upDataByOne(model)
            upDataByOne?.let {
                callback(upDataByOne)
            }
        }
    }

    val presignBeanLiveData = MutableLiveData<PresignBean>()
    /**
     * The presigned result for the path goes to presignBeanLiveData; the failure block is empty,
     * so nothing is shown on error.
     */
    fun getPreviewSignedUrl(path: String) {
        launchUI({ _, _ -> }) {
            val previewSignedUrl = userRepository.getPreviewSignedUrl(path)
            presignBeanLiveData.value = previewSignedUrl
        }
    }

    val responseBodyLiveData = MutableLiveData<ResponseBody>()
    /**
     * On failure it shows the message and sets dismissLoading to true. On success the raw
     * ResponseBody is posted, and reading and closing it is left to the observer.
     */
    fun uploadImageToService(url: String, requestBody:RequestBody) {
        launchUI({ _, it ->
            ToastUtils.show(it)
            dismissLoading.value = true
        }) {
            val currentUploadComplete = userRepository.uploadImageToService(url, requestBody)
            responseBodyLiveData.value = currentUploadComplete
        }
    }

    val imageAndDocumentCheckLiveData = MutableLiveData<ImageAndDocumentCheckBean?>()
    /**
     * The String overload posts every result, null included, to imageAndDocumentCheckLiveData,
     * which is separate from aliasCheck.
     */
    fun contentLegalityCheck(checkType: String, content:String) {
        launchUI({ _, _ -> }) {
            val contentLegalityCheck = userRepository.contentLegalityCheck(checkType, content)
            imageAndDocumentCheckLiveData.value = contentLegalityCheck
        }
    }

    val setUserInoBeanLiveData = MutableLiveData<Boolean?>()
    /**
     * Posts the repository's Boolean result, which may be null, to setUserInoBeanLiveData.
     */
    fun updateUserInfoToService(userInfoKey: String, userInfoValue:String) {
        launchUI({ _, _ -> }) {
            val updateUserInfoToService = userRepository.updateUserInfoToService(userInfoKey, userInfoValue)
            setUserInoBeanLiveData.value = updateUserInfoToService
        }
    }

    val userInfoBeanLiveData = MutableLiveData<UserInfoBean?>()
    /**
     * The fetched UserInfoBean, possibly null, is posted to userInfoBeanLiveData.
     */
    fun getUserInfo() {
        launchUI({ _, _ -> }) {
            val updateUserInfoToService = userRepository.getUserInfo()
            userInfoBeanLiveData.value = updateUserInfoToService
        }
    }

    //上传扩展信息
    fun chatMineHealHabPostData(model: HealthRecordModel, callback: (healthRecordModel: HealthRecordModel) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val chatMineHealHab = userRepository.chatMineHealHabPostData(model)
            chatMineHealHab?.let {
                callback(chatMineHealHab)
            }
        }
    }

    //有无既往史等
    fun chatMinePastHistoryPostData(model: HealthRecordModel, callback: (healthRecordModel: HealthRecordModel) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val chatMinePastHistory = userRepository.chatMinePastHistoryPostData(model)
            chatMinePastHistory?.let {
                callback(chatMinePastHistory)
            }
        }
    }

    //有无过敏等
    fun chatMineAllergiesPostData(model: HealthRecordModel, callback: (healthRecordModel: HealthRecordModel) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val chatMineAllergies = userRepository.chatMineAllergiesPostData(model)
            chatMineAllergies?.let {
                callback(chatMineAllergies)
            }
        }
    }

    //既往家族史数据
    fun chatMineFamilyPostData(model: HealthRecordModel, callback: (healthRecordModel: HealthRecordModel) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val chatMineFamily = userRepository.chatMineFamilyPostData(model)
            chatMineFamily?.let {
                callback(chatMineFamily)
            }
        }
    }

    /**
     * The dictionary entries for dictType are handed to the callback only when the repository
     * returns a non-null list.
     */
    fun getDictType(dictType: String, callback: (dictLabelModel: ArrayList<DictLabelModel>) -> Unit) {
        launchUI({ _, _ ->
        }) {
            val dictTypeBean = userRepository.dictType(dictType)
            dictTypeBean?.let {
                callback(dictTypeBean)
            }
        }
    }


    //关于注销账号
    val loginUuidLiveData = MutableLiveData<LoginUuidDataBean>()
    fun getUuid(phone: String) {
        launchUI({ _, it ->
            ToastUtils.show(it)
        }) {
            // The id returned for the phone is posted to loginUuidLiveData for the later
            // verification-code and logoff steps.
            val uuidBeforeCode = userRepository.getUUIDBeforeCode(phone)
            loginUuidLiveData.value = uuidBeforeCode
        }
    }

    val verCodeLiveData = MutableLiveData<CodeBean>()
    fun getVerificationCode(phoneNumber: String, sign: String, callback: ((String?) -> Unit)) {
        launchUI({ _, it ->
            callback("fail")
            ToastUtils.show(it)
        }) {
            // The code purpose is fixed to "user_logoff", so this method serves only the account
            // logoff flow.
            val code = userRepository.getVerificationCode(phoneNumber, sign,"user_logoff")
            callback("success")
            verCodeLiveData.value = code
        }

    }

    val logOffLiveData = MutableLiveData<Any>()
    /**
     * The repository result of any type is posted to logOffLiveData.
     */
    fun logOff(smsCode: String) {
        launchUI({ _, it ->
            ToastUtils.show(it)
        }) {
            val logOff = userRepository.logOff(smsCode)
            logOffLiveData.value = logOff
        }
    }

    //获取用户信息列表
    val userInformationLiveData= MutableLiveData<List<UserInformationBean>?>()
    /**
     * Page number and size are passed as strings. On failure the list is set to null, so observers
     * can tell a failed load from an empty page.
     */
    fun getUserInformation(userId:String,pageNum: String,pageSize:String) {
        launchUI({ _, it ->
            ToastUtils.show(it)
            //获取用户信息失败
            userInformationLiveData.value=null
        }) {
            val userInformation=userRepository.getUserInformation(userId,pageNum,pageSize)
            userInformationLiveData.value=userInformation
        }
    }

    //获取用户信息详情
    val userInformationDetailLiveData=MutableLiveData<UserInformationDetailBean?>()
    fun getUserInformationDetail(userId:String,docId:String) {
        launchUI({ _, it ->
            ToastUtils.show(it)
        }) {
            // The detail request uses the user id stored in MyMkv, read when the request runs.
            val userInformationDetail=userRepository.getUserInformationDetail(MyMkv.getUserId(),docId)
            userInformationDetailLiveData.value=userInformationDetail
        }
    }

    //删除用户信息
    val userInformationDeleteLiveData= MutableLiveData<Any?>()
    fun deleteUserInformation(docId:String){
        launchUI({ _, it ->
            ToastUtils.show(it)
        }) {
            // The delete result goes to userInformationDeleteLiveData; on failure only a toast is
            // shown.
            val userInformationDelete=userRepository.deleteUserInformation(docId)
            userInformationDeleteLiveData.value=userInformationDelete
        }
    }

    fun getSmallProgram():LiveData<Any?> {
        // A fresh LiveData is made on every call, so each caller sees only the result of its own
        // request.
        val data= MutableLiveData<Any?>()
        launchUI({ _, it ->
                ToastUtils.show(it)
        }) {
            data.value= userRepository.getSmallProgram()
        }
        return data
    }

    fun contentLegalityCheck(checkType: Int, content: String): LiveData<ImageAndDocumentCheckBean?>{
        launchUI({ _, it ->
        }) {
            // The type sent is always the literal "content". A non-success code sets
            // dismissLoading to false and shows a toast, while a null result changes nothing.
            val checkResult = userRepository.contentLegalityCheck("content", content)
                checkResult?.let {
                    if (it.code == "success") {
                        aliasCheck.value = checkResult
                    } else {
                        dismissLoading.value = false
                        ToastUtils.show("提交内容不合法")
                    }
                }
        }
        return aliasCheck
    }
}
