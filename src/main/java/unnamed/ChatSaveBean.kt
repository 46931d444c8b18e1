/*
 * Serializable data class holding two string ids, compared by value.
 */
package unnamed

import java.io.Serializable

data class ChatSaveBean(
    var conversationId:String,
    var initChatId:String,
):Serializable
