/*
 * Serializable feedback text with a mutable choose flag; equality checks both fields.
 */
package unnamed

import java.io.Serializable

data class DislikeFeedBackBean(
    var content:String,
    var choose:Boolean
):Serializable
