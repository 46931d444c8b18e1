/*
 * Orders chart entries by x, smallest first: x 2 sorts ahead of x 9.
 */
package com.norvefen.uhealth.view.activity.body

import com.github.mikephil.charting.data.Entry

class PulseRateEntryXComparatorB<T> : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry): Int {
        return compareValues(o1.x, o2.x)
    }

}
