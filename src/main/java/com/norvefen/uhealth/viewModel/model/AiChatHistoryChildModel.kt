/*
 * Serializable record with an id, a title, a mutable long-click flag and an optional chatParam.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class AiChatHistoryChildModel(val id: String, val title: String,var longClick:Boolean,var chatParam:String?) :
    Serializable
