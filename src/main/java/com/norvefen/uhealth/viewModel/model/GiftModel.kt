/*
 * Holds a name and two Int values, src1 and src2, with chose starting as false.
 */
package com.norvefen.uhealth.viewModel.model

data class GiftModel(
    var name:String,
    var src1:Int,
    var src2:Int,
    var chose:Boolean = false
)
