/*
 * Holds one server-sent event message: event name, conversation, message and task IDs, creation
 * time, answer text and a nested data object.
 */
package unnamed

import java.io.Serializable

data class SseResponseDataBean(
    var event: String,
    var conversation_id: String,
    var message_id: String,
    var created_at: String,
    var task_id: String,
    var answer: String,
    var data: DataBean,
) : Serializable {
    /**
     * Declares no properties, so a DataBean instance carries no values.
     */
    class DataBean : Serializable {
    }
}
