/*
 * Serializable record of screen, remaining and total time strings with status tags, plus an
 * optional nested program descriptor.
 */
package unnamed

import java.io.Serializable

data class OxyConsumablesListBean(
    var airScreenTime: String?,
    var airScreenStatusTag:String?,
    var airRemainTime:String?,
    var airRemainStatusTag:String?,
    var totalTime:String?,
    var smallProgramDto: SmallProgramDto?

) : Serializable {

    data class SmallProgramDto(
        val appUserName: String,
        val path: String?,
        val appId: String,
        val type: Any?,
        val accessories: List<AccessoryDto>? = null
    ) : Serializable {
        /**
         * Every accessory field may be null, and type defaults to null when omitted.
         */
        data class AccessoryDto(
            val name: String?,
            val imageUrl: String?,
            val path: String?,
            val type : Int? = null
        ) : Serializable
    }
}
