/*
 * Rebuilds the chat screen from saved history records. It clears the fragment, sets
 * createNewChatStateFlow, then walks the records in order. For each record it appends to
 * llChatMain the question bubble, any document, image and voice attachments, the answer bubble and
 * any health-result cards. chatType decides which of these steps run, and some types trigger more
 * than one. All work runs on the main thread, and a failure stops the restore but keeps the views
 * already added.
 */
package com.norvefen.uhealth.view.fragment

import com.google.gson.Gson
import com.norvefen.uhealth.databinding.LayoutChatFragmentBinding
import com.norvefen.uhealth.viewModel.ChatHistoryBean
import com.norvefen.uhealth.viewModel.model.HealthDataCardToServiceBean
import com.norvefen.uhealth.viewModel.model.MsgBean
import com.norvefen.uhealth.viewModel.model.NetModeQuoteBean
import com.norvefen.uhealth.viewModel.model.VoiceInfoBean
import com.norvefen.uhealth.widget.ChatVoiceView
import com.norvefen.uhealth.widget.SseUploadImageView
import com.norvefen.uhealth.widget.SseUploadPdfView
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.TagBean

/**
 * A null list does nothing, not even clearing the screen. An empty list clears the screen and adds
 * nothing.
 */
suspend fun restoreHistory(fragment: ChatFragment, mList: List<ChatHistoryBean?>?) =
    withContext(Dispatchers.Main){
        try {
            mList?.let {
                fragment.createNewChatClearAllData()
                // The flag is set to "1" right after clearing and before any record is added.
                fragment.createNewChatStateFlow.value = "1"
                for (item in it) {
                    // These ids are overwritten for every record, so after the loop they hold the
                    // last record's values. A null record or a null id gives the string "null".
                    fragment.initChatId = item?.chatRecordId.toString()
                    fragment.conversationId = item?.conversationId.toString()
                    val type = item?.chatType
                    val question = item?.question
                    val answer = item?.answer
                    // Only types 1, 2 and 3 get a question bubble, added as a MsgBean of kind 1
                    // and marked as history.
                    when (type) {
                        "1", "2", "3" -> {
                            val messageBean = MsgBean(question, 1)
                            messageBean.fromHistory(true)
                            fragment.addMessageView(messageBean)
                        }
                    }

                    // Types 3, 9 and 11 add document attachments. Only pdf, docx and doc entries
                    // become views; other entries are skipped.
                    if (type == "3" || type == "9" || type == "11") {
                        val fileUrls = item?.fileUrls
                        if (!fileUrls.isNullOrEmpty() && mList.isNotEmpty()) {
                            for (fileItem in fileUrls) {
                                val fileType = fileItem.type
                                val filePath = fileItem.url
                                if (fileType == "pdf" || fileType == "docx" || fileType == "doc") {
                                    val pdfView =
                                        SseUploadPdfView(
                                            fragment.mContext,
                                            filePath,
                                            fileType,
                                            fileItem.name
                                        )
                                    // Every restored attachment view gets a TagBean with its check
                                    // state set to 0.
                                    val tagBean =
                                        TagBean(3, null)
                                    tagBean.pdfCheckState = 0
                                    pdfView.tag = tagBean
                                    pdfView.setPdfState(true)
                                    (fragment.mBinding as LayoutChatFragmentBinding).llChatMain.addView(
                                        pdfView
                                    )
                                }
                            }
                        }
                    }

                    // Types 2, 8 and 10 add image attachments. Because the type sets overlap, type
                    // 8 adds images here and voice below, and type 2 adds both a question bubble
                    // and images.
                    if (type == "2" || type == "8" || type == "10") {
                        val fileUrls = item?.fileUrls
                        if (!fileUrls.isNullOrEmpty() && mList.isNotEmpty()) {
                            for (fileItem in fileUrls) {
                                val fileType = fileItem.type
                                val filePath = fileItem.url
                                if (fileType == "image") {
                                    val imageView =
                                        SseUploadImageView(fragment.mContext, filePath)
                                    val tagBean =
                                        TagBean(2, true)
                                    tagBean.imageCheckState = 0
                                    imageView.tag = tagBean
                                    (fragment.mBinding as LayoutChatFragmentBinding).llChatMain.addView(
                                        imageView
                                    )
                                    imageView.setImageState(true)
                                }
                            }
                        }
                    }

                    // Types 5, 8 and 9 add voice attachments, built only from wav entries.
                    if (type == "5" || type == "8" || type == "9") {
                        val fileUrls = item?.fileUrls
                        if (fileUrls != null && fileUrls.isNotEmpty()) {
                            for (fileItem in fileUrls) {
                                val fileType = fileItem.type
                                val filePath = fileItem.url
                                val voiceTime = fileItem.times
                                //目前只有wav格式
                                if (fileType == "wav") {
                                    // The voice view needs the question text. When question is
                                    // null, no view is built and nothing is added for this file.
                                    val voiceInfoBean =
                                        question?.let { VoiceInfoBean(it, filePath, "", voiceTime) }
                                    val chatVoiceView = voiceInfoBean?.let { ChatVoiceView(fragment.mContext, it) }
                                    val tagBean =
                                        TagBean(6, null)
                                    tagBean.voiceCheckState = 0
                                    chatVoiceView?.tag = tagBean
                                    // The voice bubble background comes from
                                    // fragment.chatCardResBuild.
                                    chatVoiceView?.setChatVoiceViewDiyBg(fragment.chatCardResBuild)
                                    chatVoiceView?.let { voiceView ->
                                        (fragment.mBinding as LayoutChatFragmentBinding).llChatMain.addView(
                                            voiceView
                                        )
                                    }
                                    chatVoiceView?.setHistory(true)
                                    chatVoiceView?.setUploadState()
                                }
                            }
                        }
                    }

                    // A null or blank answer adds no answer bubble, but the item results below are
                    // still processed.
                    if (!answer.isNullOrBlank()) {
                        val messageBean = MsgBean(answer, 0)
                        messageBean.setAnswerStop(item?.answerStop)
                        messageBean.fromHistory(true)
                        messageBean.setSingleMessageId(item?.id)
                        messageBean.setEvaluate(item?.evaluate?:"")
                        // An answer equal to the cancelled-session text skips quote parsing.
                        // Malformed JSON makes Gson throw, which ends the whole restore in the
                        // catch below.
                        if (!item?.thirdResult.isNullOrBlank() && answer != "您取消了本次会话") {
                            val netModeQuoteBean = Gson().fromJson(item?.thirdResult, NetModeQuoteBean::class.java)
                            if (netModeQuoteBean != null) {
                                messageBean.setNetQuote(true)
                                messageBean.netModeQuoteBean(netModeQuoteBean)
                            }
                        }
                        fragment.addMessageView(messageBean)
                    }
                    // Result cards are restored for every answer except the cancelled-session
                    // text, including a null answer. Each result becomes a MsgBean of kind 7 that
                    // carries its item code, record id and user id.
                    if (answer != "您取消了本次会话") {
                        val itemResult = item?.itemResult
                        if (itemResult != null && itemResult.isNotEmpty()) {
                            for (itemResultBean in itemResult) {
                                val messageBean = MsgBean("", 7)
                                val healthDataCardToServiceBean = HealthDataCardToServiceBean(itemResultBean.itemCode,
                                    itemResultBean.recordId,
                                    itemResultBean.userId
                                )
                                messageBean.healthDataCardToServiceBean(healthDataCardToServiceBean)
                                fragment.addMessageView(messageBean)
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            // CancellationException is rethrown so the caller's coroutine still stops. Any other
            // exception is only logged, and the records already rendered stay on screen.
            if (e is CancellationException) throw e
            Log.e("restoreHistory", "History restore ended partway", e)
        }

    }
