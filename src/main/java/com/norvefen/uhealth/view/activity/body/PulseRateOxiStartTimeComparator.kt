/*
 * Orders response records by start time after converting it to Float, so a start of 5 sorts before
 * 12.
 */
package com.norvefen.uhealth.view.activity.body

import com.norvefen.uhealth.viewModel.model.OxiPulseResponseModel

class PulseRateOxiStartTimeComparator<T> : Comparator<OxiPulseResponseModel> {
    override fun compare(o1: OxiPulseResponseModel, o2: OxiPulseResponseModel): Int {
        return compareValues(o1.startTime.toFloat(), o2.startTime.toFloat())
    }

}
