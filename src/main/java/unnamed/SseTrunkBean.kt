/*
 * Holds one streamed event: its name, workflow run and task ids, and a nested text payload.
 */
package unnamed

import java.io.Serializable

data class SseTrunkBean(
    var event: String,
    var workflow_run_id: String,
    var task_id: String,
    var data: Data,
) : Serializable {
    data class Data(
        var text: String,
    ) : Serializable
}
