/*
 * A row that, once setOnClick is called, forwards taps on its sllShowIndexCard view to the given
 * callback; until then no click handling is wired.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norvefen.uhealth.databinding.LayoutBindDeviceRecordIndexBinding
import com.norvefen.uhealth.ext.onClick

class BindDeviceRecordIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = LayoutBindDeviceRecordIndexBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * The callback takes no arguments, so callers cannot tell which card was tapped.
     */
    fun setOnClick(callBack:()->Unit){
       binding.sllShowIndexCard.onClick {
           callBack()
       }
    }

}
