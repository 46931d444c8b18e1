/*
 * Builds a dialog that inflates the dialog_sex layout and exposes its binding, adding no
 * behaviour, so callers wire its views themselves.
 */
package com.norvefen.uhealth.dialog

import android.content.Context

import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogSexBinding

class CopyDialog {


    class Build(content: Context) : BaseDialog.Builder<Build>(content) {


        val binding: DialogSexBinding


        init {

            // 绑定布局
            setContentView(R.layout.dialog_sex)
            binding = DialogSexBinding.bind(contentView!!)

        }


    }
}
