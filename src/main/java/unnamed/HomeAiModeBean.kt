/*
 * Serializable data class of a title, a code and an Int imageId, compared by value.
 */
package unnamed

import java.io.Serializable

data class HomeAiModeBean(
    var title:String,
    var code:String,
    var imageId:Int,
):Serializable
