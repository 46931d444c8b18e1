/*
 * Serializable record of an image's path, file name and illegal-display flag.
 */
package unnamed

import java.io.Serializable

data class ImageSaveBean(
    var imagePath: String,
    var illegal: Boolean,//是否展示为非法文件
    var imageFileName: String
) : Serializable
