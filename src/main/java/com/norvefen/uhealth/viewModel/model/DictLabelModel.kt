/*
 * A mutable, Serializable label entry holding a value, a chosen flag and a nullable enable flag.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class DictLabelModel(
    var dictLabel:String="",
    var chose:Boolean=false,
    var dictValue:String="",
    var enable:Boolean?=true,
    var literature:String=""
) :Serializable{

    /**
     * Leaves out literature, so two entries that differ only there print alike.
     */
    override fun toString(): String {
        return "DictLabelModel(dictLabel='$dictLabel', chose=$chose, dictValue='$dictValue', enable=$enable)"
    }
}
