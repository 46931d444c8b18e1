/*
 * Holds a blood sugar summary as fourteen mutable properties: twelve strings plus the two flags
 * beforeDay and afterDay.
 */
package com.norvefen.uhealth.viewModel.model

data class BloodSugarModel(
	var avgValue: String,
	var tirValue: String,
	var higValue: String,
	var higTime: String,
	var lowValue: String,
	var lowTime: String,
	var lowValueTime: String,
	var higValueTime: String,
	var glucoseStd: String,
	var cvValue: String,
	var surveyValue: String,
	var surveyTime: String,
	var beforeDay: Boolean,
	var afterDay: Boolean)
