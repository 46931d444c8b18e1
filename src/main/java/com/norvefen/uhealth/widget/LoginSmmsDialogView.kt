/*
 * Inflates a two-button layout into this RelativeLayout and reports the tap through submite:
 * cancel sends "1" and hides shapeFather, while ok sends "2" and leaves the layout shown.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.norvefen.uhealth.databinding.LayoutSmmsSecendBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick

class LoginSmmsDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    RelativeLayout(context, attrs) {

    val binding = LayoutSmmsSecendBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Defaults to a no-op, so taps before a caller assigns it only run the hiding step.
     */
    var submite: (state: String) -> Unit = {}

    init {

        binding.tvCansel.onClick {
            submite("1")
            binding.shapeFather.gone()
        }
        binding.tvOk.onClick {
            submite("2")
        }
    }
}
