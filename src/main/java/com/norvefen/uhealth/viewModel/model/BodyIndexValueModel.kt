/*
 * Mutable holder of two flags, chose and showDelete, both starting false.
 */
package com.norvefen.uhealth.viewModel.model

class BodyIndexValueModel {
    var chose = false
    var showDelete = false
}
