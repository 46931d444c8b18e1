/*
 * A mutable data holder that pairs a title and subtitle with an integer type.
 */
package com.norvefen.uhealth.viewModel.model

data class DiscoveryModel(
    var title:String,
    var subTitle:String,
    var type:Int
)
