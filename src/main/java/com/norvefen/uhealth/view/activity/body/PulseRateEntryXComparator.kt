/*
 * Sorts chart entries by ascending x, so an entry at x 3 comes before one at x 7.
 */
package com.norvefen.uhealth.view.activity.body

import com.github.mikephil.charting.data.Entry

class PulseRateEntryXComparator<T> : Comparator<Entry> {
    override fun compare(o1: Entry, o2: Entry): Int {
        return compareValues(o1.x, o2.x)
    }

}
