/*
 * Gathers the account and health-record network calls into suspend functions that a view model can
 * call from a coroutine. Each function builds its request, either as direct arguments or as a map
 * turned into a JSON body by toJsonRequestBody. It then passes the ApiManager.api call to
 * requestResponse, inherited from BaseRepository, and returns that result as the declared type.
 * Several calls read MyMkv.userId at call time, so they send whatever id is stored at that moment
 * rather than one passed in. The health-record submissions all use the same chatMineBasicPostData
 * endpoint, and each sends a different subset of HealthRecordModel fields.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.CodeBean
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.norvefen.uhealth.viewModel.model.LoginCodeBean
import com.norvefen.uhealth.viewModel.model.LoginUuidDataBean
import com.norvefen.uhealth.viewModel.model.User
import com.norvefen.uhealth.viewModel.model.UserCenterModel
import com.norvefen.uhealth.viewModel.model.UserInfoBean
import com.norvefen.uhealth.viewModel.model.UserInformationBean
import com.norvefen.uhealth.viewModel.model.UserInformationDetailBean

class UserRepository : BaseRepository() {

    /**
     * 一键登录
     */
    suspend fun loginPushPhone(phone: String): User {
        return requestResponse {
            // The phone argument is sent under the key loginToken, along with a fixed platformType
            // of android.
            val body = mapOf(
                "loginToken" to phone,
                "platformType" to "android"
            ).toJsonRequestBody()
            ApiManager.api.oneClickLogin(body)
        }
    }

    /**
     * 提交一键登录问题
     */
    suspend fun submitLoginQuestion(phone: String, imageUrls: String, problemDesc: String): Any {
        return requestResponse {
            // imageUrls is forwarded as one string, so any joining of several URLs has to happen
            // before this call.
            val body = mapOf(
                "phone" to phone,
                "platformType" to "android",
                "imageUrls" to imageUrls,
                "problemDesc" to problemDesc
            ).toJsonRequestBody()
            ApiManager.api.submitLoginQuestion(body)
        }
    }

    /**
     *  获取验证码
     */
    suspend fun getVerificationCode(phoneNumber: String, sign: String, type: String): CodeBean {
        return requestResponse {
            // phoneNumber, sign and type are forwarded unchanged, and nothing is validated here.
            val body = mapOf(
                "phoneNumber" to phoneNumber,
                "sign" to sign,
                "type" to type
            ).toJsonRequestBody()
            ApiManager.api.getCode(body)
        }
    }

    /**
     * UUID前置条件
     */
    suspend fun getUUIDBeforeCode(phoneNumber: String): LoginUuidDataBean {
        // Unlike the other login calls, the phone number is passed as a direct argument rather
        // than in a JSON body.
        return requestResponse { ApiManager.api.getUuidData(phoneNumber) }
    }

    /**
     * 使用验证码登录
     */
    suspend fun loginBySmsCode(
        phoneNumber: String,
        smsCode: String,
        type: String
    ): LoginCodeBean {
        return requestResponse {
            // The key here is spelled phonenumber in lower case, while getVerificationCode uses
            // phoneNumber, so each key must stay exactly as written.
            val body = mapOf(
                "phonenumber" to phoneNumber,
                "smsCode" to smsCode,
                "type" to type,
                "platformType" to "android"
            ).toJsonRequestBody()
            ApiManager.api.loginCode(body)
        }
    }

    /**
     * 用户中心查询用户信息
     */
    suspend fun chatCenter(userId: String): UserCenterModel {
        return requestResponse { ApiManager.api.chatCenter(userId) }
    }

    /**********************************************健康档案*************************************************************************/

    /**
     * 我的档案查询
     */
    suspend fun chatMine(userId: String): HealthRecordModel {
        return requestResponse { ApiManager.api.chatMine(userId) }
    }

    /**
     * 我的档案-基本资料提交
     */
    suspend fun chatMineBasicPostData(model: HealthRecordModel): HealthRecordModel {
        return requestResponse {
            // userId comes from MyMkv rather than from the model, so it is whatever id is stored
            // at the moment of the call.
            val body = mapOf(
                "userId" to MyMkv.userId,
                "sex" to model.sex,
                "birthDateStr" to model.birthDateStr,
                "height" to model.height,
                "weight" to model.weight,
                "waistline" to model.waistline,
                "region" to model.region,
            ).toJsonRequestBody()
            ApiManager.api.chatMineBasicPostData(body)
        }
    }

    /**
     * 我的档案上传资料
     */
    suspend fun upDataByOne(model: Map<String, String>): HealthRecordModel {
        return requestResponse {
            // The caller's map is sent as it is, with no userId added, so any userId the request
            // needs has to be in the map already.
            val body = model.toJsonRequestBody()
            ApiManager.api.chatMineBasicPostData(body)
        }
    }

    /**
     * 更新单项用户信息
     */
    suspend fun updateUserInfoToService(userInfoKey: String, userInfoValue: String): Boolean {
        return requestResponse {
            // mapOf keeps the last value for a repeated key, so a userInfoKey of "userId" replaces
            // the stored id. For example, mapOf("userId" to "42", "userId" to "x") sends only
            // userId = x.
            val body = mapOf(
                "userId" to MyMkv.userId,
                userInfoKey to userInfoValue
            ).toJsonRequestBody()
            ApiManager.api.updateUserInfoToService(body)
        }
    }

    /**
     * 查询当前用户信息
     */
    suspend fun getUserInfo(): UserInfoBean {
        // There is no parameter because the id is read from MyMkv, so the stored user is the one
        // queried.
        return requestResponse { ApiManager.api.getUserInfo(MyMkv.userId) }
    }

    /**
     * 我的档案-家族史提交
     */
    suspend fun chatMineFamilyPostData(model: HealthRecordModel): HealthRecordModel {
        return requestResponse {
            // Only the family history list is sent next to userId, so this body leaves out the
            // basic-data fields.
            val body = mapOf(
                "userId" to MyMkv.userId,
                "familyHistoryList" to model.familyHistoryList
            ).toJsonRequestBody()
            ApiManager.api.chatMineBasicPostData(body)
        }
    }

    /**
     * 我的档案-过敏史提交
     */
    suspend fun chatMineAllergiesPostData(model: HealthRecordModel): HealthRecordModel {
        return requestResponse {
            // Only the allergy list is sent next to userId, using the same endpoint as the basic
            // data.
            val body = mapOf(
                "userId" to MyMkv.userId,
                "allergyList" to model.allergyList
            ).toJsonRequestBody()
            ApiManager.api.chatMineBasicPostData(body)
        }
    }

    /**
     * 我的档案-既往病史提交
     */
    suspend fun chatMinePastHistoryPostData(model: HealthRecordModel): HealthRecordModel {
        return requestResponse {
            // Only the past illness list is sent next to userId, using the same endpoint as the
            // basic data.
            val body = mapOf(
                "userId" to MyMkv.userId,
                "pastIllnessList" to model.pastIllnessList
            ).toJsonRequestBody()
            ApiManager.api.chatMineBasicPostData(body)
        }
    }

    /**
     * 我的档案-生活习惯提交
     */
    suspend fun chatMineHealHabPostData(model: HealthRecordModel): HealthRecordModel {
        return requestResponse {
            // The four lifestyle fields travel together in one body to the same endpoint as the
            // basic data.
            val body = mapOf(
                "userId" to MyMkv.userId,
                "activityLevel" to model.activityLevel,
                "drinkingStatus" to model.drinkingStatus,
                "smokingStatus" to model.smokingStatus,
                "exerciseFrequency" to model.exerciseFrequency,
            ).toJsonRequestBody()
            ApiManager.api.chatMineBasicPostData(body)
        }
    }

    /**
     * 注销账号
     */
    suspend fun logOff(smsCode: String): Any {
        return requestResponse { ApiManager.api.logOff(smsCode) }
    }

    /**
     * 获取用户健康资讯列表
     */
    suspend fun getUserInformation(
        userId: String,
        pageNum: String,
        pageSize: String
    ): List<UserInformationBean> {
        return requestResponse {
            // Page values are strings, for example pageNum "1" and pageSize "10", and they are
            // placed in the body without conversion.
            val body = mapOf(
                "userId" to userId,
                "pageNum" to pageNum,
                "pageSize" to pageSize
            ).toJsonRequestBody()
            ApiManager.api.getUserInformation(body)
        }
    }

    /**
     * 获取用户健康资讯详情
     */
    suspend fun getUserInformationDetail(userId: String, docId: String):
            UserInformationDetailBean {
        return requestResponse { ApiManager.api.getUserInformationDetail(userId, docId) }
    }

    /**
     * 删除用户健康资讯
     */
    suspend fun deleteUserInformation(docId: String): Any {
        return requestResponse { ApiManager.api.deleteUserInformation(docId) }
    }

    /**
     * 获取小程序信息
     */
    suspend fun getSmallProgram(): Any {
        // The result type is Any, so callers have to cast the returned value before using specific
        // fields.
        return requestResponse { ApiManager.api.getSmallProgram() }
    }

}
