package com.norvefen.uhealth.viewModel.model

import com.google.gson.annotations.SerializedName

/**
 *描述：上传后台所需类
 */
data class AddOxyBeanList(

    @SerializedName("list")
    val list: @ParameterName(name = "list") List<AddOxyBean?>
)
