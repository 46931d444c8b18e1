/*
 * Wraps BatchSaveArteriotony records in one object, so a whole batch passes as a single value.
 */
package com.norvefen.uhealth.viewModel.model

data class BatchSaveArteriotonyList (
    val list: List<BatchSaveArteriotony>
)
