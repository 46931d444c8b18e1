/*
 * Mutable holder where only value is required; value1 defaults to 2, and chose defaults to false.
 */
package com.norvefen.uhealth.viewModel.model

data class ChartTestModel(
    var value: Int,
    var value1: Int = 2,
    var value2: Int = 1,
    var value3: Int = 1,
    var value4: Int = 1,
    var chose: Boolean = false
)
