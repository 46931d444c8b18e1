/*
 * Runs the family-member API calls as suspend functions. Each one builds a request body, calls
 * ApiManager.api inside requestResponse from BaseRepository, and returns that result under its
 * declared type.
 */
package com.norvefen.uhealth.viewModel.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.repository.BaseRepository
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.FamilyList
import com.norvefen.uhealth.viewModel.model.FamilyUser
import kotlin.collections.mapOf

class FamilyRepository: BaseRepository() {

    //查询家庭成员列表
    suspend fun queryMemberList(): FamilyList{
        return requestResponse {
            // The only field sent is userId, read from MyMkv at call time, so the list follows
            // whichever user is stored then.
            ApiManager.api.queryMemberList(mapOf("userId" to MyMkv.userId).toJsonRequestBody())
        }
    }

    //家庭成员新增
    suspend fun addMemberList(map: Map<String, Any?>): Any {
        return requestResponse {
            // The caller's map is serialized as given, and no field such as userId is added here.
            ApiManager.api.addMemberList(map.toJsonRequestBody())
        }
    }

    //删除家庭成员
    suspend fun removeMemberList(map: Map<String, Any?>): Any {
        return requestResponse {
            ApiManager.api.removeMemberList(map.toJsonRequestBody())
        }
    }

    //家庭成员昵称校验
    suspend fun queryNickNameExist(map: Map<String, Any?>):  Boolean{
        return requestResponse {
            ApiManager.api.queryNickNameExist(map.toJsonRequestBody())
        }
    }

    //编辑家庭成员
    suspend fun householdMemberEdit(data: FamilyUser):  Boolean{
        return requestResponse {
            // Unlike the map-based calls, the FamilyUser goes to the API method as it is, without
            // toJsonRequestBody.
            ApiManager.api.householdMemberEdit(data)
        }
    }
}
