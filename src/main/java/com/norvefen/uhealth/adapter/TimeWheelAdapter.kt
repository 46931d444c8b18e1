/*
 * Backs a wheel picker with its own copy of the given list. String is a type parameter here, so
 * any item type works, and indexOf returns -1 for an absent item.
 */
package com.norvefen.uhealth.adapter

import com.contrarywind.adapter.WheelAdapter

class TimeWheelAdapter<String> (dayList: List<String>): WheelAdapter<String> {

     var dayList = ArrayList<String>()
         get() = field

    init{
        this.dayList.clear()
        (dayList). let { this.dayList.addAll(it) }
    }

    override fun getItemsCount(): Int {
        return  dayList.size

    }

    override fun getItem(index: Int): String {
        return dayList[index]
    }

    override fun indexOf(o: String?): Int {
        return dayList.indexOf(o)
    }

}
