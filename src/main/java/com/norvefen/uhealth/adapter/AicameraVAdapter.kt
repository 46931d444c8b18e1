/*
 * Shows a list of strings as rows whose title is the item text, with the row layout chosen by the
 * type value passed in.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R

class AicameraVAdapter(var type: Int = 1) :
    BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item != null) {
            holder.setText(R.id.tvTitle, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Type 2 and type 3 each pick their own table layout. Type 1, or any other value, falls to
        // the default layout.
        return when(type){
            2 ->{
                QuickViewHolder(R.layout.item_ai_v_table1, parent)
            }
            3 ->{
                QuickViewHolder(R.layout.item_ai_v_table3, parent)
            }
            else -> {
                QuickViewHolder(R.layout.item_ai_v_table, parent)
            }
        }

    }


}
