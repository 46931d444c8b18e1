/*
 * One day in a week of sleep entries, where charSleep may be null and chose is a mutable flag.
 */
package com.norvefen.uhealth.viewModel.model

data class SleepWeekScoreModel(
    val date: String,
    val week: String,
    val charSleep: CharSleepModel?,
    var chose: Boolean
)
