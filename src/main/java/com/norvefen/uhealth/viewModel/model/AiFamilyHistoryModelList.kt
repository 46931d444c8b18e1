/*
 * Mutable family-history row: the disease, age and relation strings default to empty, while
 * ageList and family are nullable but must still be passed.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class AiFamilyHistoryModelList(
    var enable: Boolean,
    var disease: String = "",
    var age: String = "",
    var relation: String = "",
    // 年龄
    var ageList: ArrayList<DictLabelModel>?,
    // 家族史类型
    var family: ArrayList<DictLabelModel>?,

    )
