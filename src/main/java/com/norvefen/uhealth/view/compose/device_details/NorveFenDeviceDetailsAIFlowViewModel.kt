/*
 * Runs one streamed AI question-and-answer round for a device detail screen. It first saves a chat
 * record through ChatRepository and then opens an SSE request on the SseManager singleton, keyed
 * by indicatorType. Each "message" event's answer text is appended to a buffer and passed to the
 * caller. On "message_end", the full question and answer are saved under the chat id returned by
 * the first save. Both network steps run in launchUI blocks whose error handler shows a toast, and
 * requests are cancelled before each new round and when the ViewModel is cleared.
 */
package com.norvefen.uhealth.view.compose.device_details

import android.util.Log
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.sse.SseManager
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.repository.ChatRepository
import javax.inject.Inject
import okhttp3.Response
import unnamed.SseResponseDataBean

class NorveFenDeviceDetailsAIFlowViewModel @Inject constructor() : BaseViewModel() {

    private val repository: ChatRepository by lazy { ChatRepository() }

    /**
     * These three values go into the SSE request and are also repeated in the chatParam string of
     * the final save, so the stored record describes the same request settings.
     */
    private val ANSWER_MODE = "1"
    private val AGENT_ID = "1"
    private val AGENT_TYPE = "2"

    fun saveInitChatToService(
        recordId: String,
        question: String,
        indicatorType: String,
        continueData: String = "1",
        aiText: (String) -> Unit,
        readyQACallback: () -> Unit,
        saveChatDataToServiceSuccess: (String) -> Unit
    ) {
        // 第一步：保存初始聊天信息
        val initChatData = mutableMapOf<String, String>().apply {
            put("id", "")
            put("platformType", "android")
            put("title", question)
            put("answerMode", ANSWER_MODE)
            put("chatType", "1")
        }

        // 发起协程请求
        launchUI({ _, _ ->
            ToastUtils.show("似乎出了点问题，请稍后再试一次")
        }) {
            // 发起sse请求前，取消旧的
            SseManager.getInstance().cancelRequest(indicatorType)

            // 准备进行问答
            readyQACallback()

            // A null id ends the block before any SSE request is sent, so no answer streams;
            // readyQACallback has already run by this point.
            val initChatId = repository.saveOrUpdate(initChatData) ?: return@launchUI

            // Created fresh for each round and captured by the callback, so chunks from one
            // question never mix with another; for example, chunks "Hel" and "lo" are saved as
            // "Hello".
            val answerBuilder = StringBuilder()

            // 发起sse请求
            SseManager.getInstance().sendDataToService(
                question,
                ANSWER_MODE,
                agentId = AGENT_ID,
                agentType = AGENT_TYPE,
                indicatorType = indicatorType,
                continueData = continueData,
                recordId = recordId,
                callback = object : SseManager.SseCallback {
                override fun onOpen() {
                    super.onOpen()


                }

                override fun onEventReceived(
                    type: String,
                    data: String
                ) {
                    super.onEventReceived(type, data)
                    // Only SSE events of type "message" with non-blank data are parsed; the JSON's
                    // own event field then decides between a text chunk and the end marker, and
                    // any other value is ignored.
                    if (type == "message" && data.isNotBlank()) {
                        val sseBean = Gson().fromJson(data, SseResponseDataBean::class.java)
                        val eventString = sseBean.event
                        Log.e("LQZ http", "eventString = $eventString")
                        if (eventString.isNotBlank()) {
                            val messageSet = "message"
                            val messageEndSet = "message_end"
                            when (eventString) {
                                messageSet -> {
                                    // A chunk is appended and forwarded only while the request for
                                    // this indicatorType is still active, so text arriving after a
                                    // cancel reaches neither the UI nor the saved answer.
                                    if (SseManager.getInstance().isRequestActive(indicatorType)) {
                                        answerBuilder.append(sseBean.answer)

                                        aiText.invoke(sseBean.answer)
                                    }
                                }

                                // The conversation_id is taken from this final event and stored
                                // with the turn, along with everything appended so far.
                                messageEndSet  ->{
                                    // 多轮对话的最后一条数据，保存数据到自己服务器
                                    saveSingleChatDataToService(
                                        initChatId,
                                        question,
                                        answerBuilder.toString(),
                                        recordId,
                                        indicatorType,
                                        sseBean.conversation_id,
                                        saveChatDataToServiceSuccess = saveChatDataToServiceSuccess
                                    )
                                }
                                else->{

                                }
                            }
                        }
                    }
                }

                override fun onInvalidData(raw: String) {
                    super.onInvalidData(raw)

                }

                override fun onParseError(e: Exception) {
                    super.onParseError(e)

                }

                override fun onFailure(t: Throwable, response: Response?) {
                    super.onFailure(t, response)


                }

                override fun onClosed() {
                    super.onClosed()

                }
            })
        }
    }

    private fun saveSingleChatDataToService(
        initChatId: String,
        question: String,
        answer: String,
        recordId: String,
        recordType: String,
        conversationId: String,
        isStop: Boolean = false,
        saveChatDataToServiceSuccess: (String) -> Unit
    ) {
        // chatRecordId links this turn to the record created by saveOrUpdate; answerStop is one of
        // two fixed labels chosen by isStop, which stays false because the only caller never
        // passes it.
        val paramMap = mutableMapOf<String, String>().apply {
            put("id", "")
            put("chatRecordId", initChatId)
            put("conversationId", conversationId)
            put("question", question)
            put("answer", answer)
            put("chatType", "1")
            put("recordId", recordId)
            put("recordType", recordType)
            put("answerStop", if (isStop) "是" else "否")
            val chatParam = "conversationId=${conversationId}&answerMode=${ANSWER_MODE}&agentId=${AGENT_ID}&agentType=${AGENT_TYPE}&temporaryType=2"
            put("chatParam", chatParam)
        }
        // A failed save shows a toast, and
        // saveChatDataToServiceSuccess is not called.
        launchUI({ _, _ ->
            ToastUtils.show("似乎出了点问题，请稍后再试一次")
        }) {
            repository.saveSingleChatDataToService(paramMap)
            // The success callback receives initChatId rather than any result of the save, and
            // only after the repository call returns.
            saveChatDataToServiceSuccess.invoke(initChatId)
        }
    }

    /**
     * Uses cancelAllRequests rather than a per-indicatorType cancel, so every request tracked by
     * the SseManager singleton is stopped.
     */
    fun cancelRequest() {
        // 停止流
        SseManager.getInstance().cancelAllRequests()
    }

    /**
     * Stops any stream still running so its callbacks do not outlive this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        cancelRequest()
    }
}
