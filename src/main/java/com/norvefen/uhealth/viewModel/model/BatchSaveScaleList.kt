/*
 * Wraps BatchSaveScale items in one object, so the batch passes as a single value.
 */
package com.norvefen.uhealth.viewModel.model

data class BatchSaveScaleList (
    val list: List<BatchSaveScale>
)
