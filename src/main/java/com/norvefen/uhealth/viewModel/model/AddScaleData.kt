/*
 * Carries one body-scale reading as plain strings, with each metric paired with its own
 * exception-type field, plus user, record and equipment ids.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * The last two fields have defaults, so callers may leave them out.
 */
data class AddScaleData(
    val userId: String,
    val delId: String,
    val myEquipmentId: String,
    val surveyTime: String,
    val weight: String,
    val weightExceptionType: String,
    val bmi: String,
    val bmiExceptionType: String,
    val bodyFatRate: String,
    val bodyFatRateExceptionType: String,
    val muscleMass: String,
    val muscleMassExceptionType: String,
    val skeletalMuscle: String,
    val skeletalMuscleExceptionType: String,
    val deepAnalysisData: String,
    val dataType: String = "NEWBFS",
    val platformType: String = "android",
)
