/*
 * Sends a ready list of chart entries, with the fragment's segment colors, to the double line
 * chart in the fragment's binding. The fragment's dictionary value decides which setter runs:
 * "heartRate" fills the pulse series, and any other value fills the oxygen series.
 */
package com.norvefen.uhealth.view.activity.body

import com.github.mikephil.charting.data.Entry
import com.norvefen.uhealth.databinding.LayoutBodyindexactivity2Binding
import com.norvefen.uhealth.utils.AtyUtils

class PulseRateEntryUpdater(private val entryList: ArrayList<Entry>, private val fragment: PulseRateFragment){

    fun update(){
        // An empty list makes no chart call. A null dict or dictValue does not match "heartRate",
        // so it goes to the oxygen branch.
        if(AtyUtils.isListNotEmpty(entryList)){
            // The selected dictionary decides whether the entries are drawn as pulse or oxygen data
            if(fragment.dict?.dictValue.equals("heartRate")) {
                (fragment.mBinding as LayoutBodyindexactivity2Binding).linChartDoubleView.setPulseEntryList(entryList,fragment.segmentColors)
            } else {
                (fragment.mBinding as LayoutBodyindexactivity2Binding).linChartDoubleView.setOxEntryList(entryList,fragment.segmentColors)
            }
        }
    }
}
