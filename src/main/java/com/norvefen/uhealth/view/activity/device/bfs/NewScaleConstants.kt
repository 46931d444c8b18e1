/*
 * Holds the app key, the app secret and two secrets, one of which is chosen by a scale calculation
 * type.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import com.dornenex.ppbase.PPScaleHelper

object NewScaleConstants {

    const val appKey = "YOUR_APP_KEY"
    const val appSecret = "YOUR_APP_SECRET"

    val SECRET_TYPE_8 = "YOUR_SECRET_TYPE_8"
    val SECRET_TYPE_4 = "YOUR_SECRET_TYPE_4"

    /**
     * Returns SECRET_TYPE_8 when PPScaleHelper.isCalcute8 accepts calculateType, and SECRET_TYPE_4
     * for every other value.
     */
    fun getSecret(calculateType: Int): String {
        return if (PPScaleHelper.isCalcute8(calculateType)) {
            SECRET_TYPE_8
        } else {
            SECRET_TYPE_4
        }
    }
}
