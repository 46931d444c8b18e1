/*
 * Asks the user to turn on Bluetooth: cancel only closes the dialog, while the confirm handler
 * added by getResult runs the caller's callback and then closes it.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogOpenblueBinding
import com.norvefen.uhealth.ext.onClick

class OpenBleDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        init {
            setContentView(R.layout.dialog_openblue)
        }
        val binding=DialogOpenblueBinding.bind(contentView!!)
        init{
            binding.btnCancel.onClick {
                dismissDialog()
            }

        }

        /**
         * Until this is called, the confirm button has no handler from this class.
         */
        fun getResult(callBack:()-> Unit):Build{
            binding.btnCommit.onClick {
               callBack()
                dismissDialog()
            }
            return this
        }
    }

}
