/*
 * Shows a report card whose time text is fixed at construction and whose card body runs a caller
 * callback on click.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.LayoutHealthReportCardBinding
import com.norvefen.uhealth.ext.onClick

class HealthReportView @JvmOverloads constructor(context: Context, var time:String?, attrs: AttributeSet? = null) : FrameLayout(context, attrs){

    private val binding: LayoutHealthReportCardBinding = LayoutHealthReportCardBinding.inflate(
        LayoutInflater.from(context), this, true)

    init {
        // A null time leaves the text empty.
        binding.tvReportTime.text = time
    }

    fun goReportView(callBack: () -> Unit){
        binding.llCardMain.onClick{
            callBack()
        }
    }

}
