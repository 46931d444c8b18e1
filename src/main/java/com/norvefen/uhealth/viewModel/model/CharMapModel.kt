/*
 * Wraps a nullable list of ChartYearModel, and equality compares the two lists.
 */
package com.norvefen.uhealth.viewModel.model

import java.util.ArrayList

data class CharMapModel(
	var charMap: ArrayList<ChartYearModel>?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CharMapModel) return false

		if (charMap != other.charMap) return false

		return true
	}

	override fun hashCode(): Int {
		// A null list hashes to 0, so all wrappers with null lists are equal and share a hash.
		return charMap?.hashCode() ?: 0
	}
}
