/*
 * A mutable data holder that pairs a text string with a choose flag.
 */
package com.norvefen.uhealth.viewModel.model

data class FeedBackModel(
    var string:String,
    var choose:Boolean
)
