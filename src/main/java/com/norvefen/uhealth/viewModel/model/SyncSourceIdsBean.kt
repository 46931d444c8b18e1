/*
 * Wraps one mutable list of source id strings, which callers can change in place.
 */
package com.norvefen.uhealth.viewModel.model

data class SyncSourceIdsBean(
    val sourceIdList:MutableList<String>
)
