package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * 家庭成员（business/householdMember）。chose 为列表里的选中状态；sex "0" 男、"1" 女；
 * birthday 形如 "1990年05月01日"；height(cm)、weight(kg)、age 为文本。
 */
data class FamilyUser(
    var id: String = "",
    var chose: Boolean = false,
    var avatar: String? = null,
    var relationshipCode: String? = null,
    var relationship: String? = null,
    var userId: String? = null,
    var nickName: String? = null,
    var birthday: String? = null,
    var sex: String? = null,
    var height: String? = null,
    var weight: String? = null,
    var age: String? = null,
    var accountId: String? = null
) : Serializable
