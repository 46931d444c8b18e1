/*
 * Wraps an untyped, nullable payload that defaults to null, so callers must cast data.
 */
package com.norvefen.uhealth.viewModel.model

data class CodeBean(val data: Any? = null)
