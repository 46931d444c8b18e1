/*
 * Serializable holder that pairs a type and a record string with a user ID; all three are
 * required, with no defaults.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class HealthDataCardToServiceBean(
    // 类型
    var type: String,

    // 记录
    var record: String,

    //用户ID
    var userId: String
) : Serializable
