/*
 * Holds one sleep summary: a score and level kept as text, four stage ratios, and total plus
 * per-stage durations.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * Being a data class, equality, hashing and copy compare or carry all eleven values.
 */
data class CharSleepModel(
    val sleepScore:String,
    val sleepOdiLevel:String,
    val deepSleepRatio:Double,
    val lightSleepRatio:Double,
    val remSleepRatio:Double,
    val awakeRatio:Double,
    val sleepDuration:Int,
    val deepSleepDuration:Int,
    val lightSleepDuration:Int,
    val remSleepDuration:Int,
    val awakeDuration:Int
)
