/*
 * Builds a top-aligned notice, without dimming the screen behind it, telling the user that a newly
 * connected device was added to their devices. setCount writes the device text into the message
 * and schedules the dialog to close itself after two seconds.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogBtaddBinding

class BtAddDialog {
    class Build(content: Context) : BaseDialog.Builder<Build?>(content) {
        val binding: DialogBtaddBinding

        init {
            setContentView(R.layout.dialog_btadd)
            binding = DialogBtaddBinding.bind(contentView!!)
            setGravity(Gravity.TOP)
            setBackgroundDimEnabled(false)
        }

        fun setCount(s: String): Build {
            binding.tvCout.text = "连接到新的" + s+",已自动添加到我的设备"
            try {
                // Runs on the text view's handler 2000 ms later; exceptions raised while posting
                // are ignored.
                binding.tvCout.postDelayed({
                    dismissDialog()
                }, 2000)
            } catch (_: Exception) {

            }
            // Returns the builder so calls can be chained.
            return this
        }
    }
}
