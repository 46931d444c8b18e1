/*
 * Inflates the logout layout and exposes its binding, so callers wire up all of its buttons
 * themselves.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LogoutDialogBinding

class LogoutDialog {
    class Build(content: Context): BaseDialog.Builder<Build>(content) {
        init {
            setContentView(R.layout.logout_dialog)
        }
        val binding=LogoutDialogBinding.bind(contentView!!)

    }

}
