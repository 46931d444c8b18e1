/*
 * Serializable holder of a user id, options, content and level strings, each defaulting to empty.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class GiftSubmitModel(var userId:String="",var options:String="",var content:String="",var level:String="") : Serializable {
    /**
     * Prints each field wrapped in single quotes.
     */
    override fun toString(): String {
        return "GiftSubmitModel(userId='$userId', options='$options', content='$content', level='$level')"
    }
}
