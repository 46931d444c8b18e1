/*
 * Holds two lists of AiChatHistoryChildModel; only withOut7chatAppRecordVos can be reassigned
 * after construction.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class AiChatHistoryModel(var withOut7chatAppRecordVos: ArrayList<AiChatHistoryChildModel>, val withIn7chatAppRecordVos: ArrayList<AiChatHistoryChildModel>)
