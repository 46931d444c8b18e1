/*
 * Builds a dimmed, top-anchored text dialog whose title and hint are filled through setHintText.
 * It keeps itself above other content with a raised decor elevation and the re-show done in
 * bringToFront.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogTextBinding

class PermissionDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        val binding: DialogTextBinding

        init {
            setContentView(R.layout.dialog_text)
            binding = DialogTextBinding.bind(getContentView()!!)

            setGravity(Gravity.TOP)
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.6f)
        }

        override fun create(): BaseDialog {
            val baseDialog=super.create()
            // Applied in create so each newly built dialog starts with the raised elevation.
            baseDialog.window?.decorView?.elevation = 100f
            return baseDialog
        }

        fun setHintText(s:String , t:String):Build{
            binding.dONOTViewHint.text = s
            binding.dONOTitle.text = t
            return this
        }


        @Suppress("DEPRECATION")
        fun bringToFront(): Build {
            // Does nothing if no dialog has been created yet. A hidden dialog is simply shown. A
            // showing one is hidden and shown again on Android 11 and later; on earlier versions
            // it is shown again and its decor view is brought to the front.
            getDialog()?.run {
                if (!isShowing) {
                    show()
                    return this@Build
                }

                window?.decorView?.elevation = 100f

                //确保弹窗位于最顶层
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    hide()
                    show()
                } else {
                    show()
                    window?.decorView?.bringToFront()
                }

                // Set once more after the re-show so the raised elevation holds afterwards.
                window?.decorView?.elevation = 100f
            }
            return this
        }

    }

}
