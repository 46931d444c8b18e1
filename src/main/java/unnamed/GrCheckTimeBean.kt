/*
 * Serializable check time string with a mutable choose flag; equality checks both fields.
 */
package unnamed

import java.io.Serializable

data class GrCheckTimeBean(
    var checkTime:String,
    var choose:Boolean
):Serializable
