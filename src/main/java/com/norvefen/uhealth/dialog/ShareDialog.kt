/*
 * Offers two share options that each send a fixed text through WXShare, one to a friend chat and
 * one to the timeline, and then close the dialog; a third view only closes it. WXShare.init runs
 * in init, before any of these listeners can fire.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.wxapi.WXShare

class ShareDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {
        /**
         * Looked up lazily, so the first access has to come after setContentView; if the view is
         * absent, the result is null and no listener is attached.
         */
        private val shear_wx by lazy { findViewById<LinearLayout>(R.id.shear_wx) }
        private val shear_wxquan by lazy { findViewById<LinearLayout>(R.id.shear_wxquan) }

        init {
            setContentView(R.layout.layout_sheardialoglable)
            WXShare.init(content)
            // Each option sends the text (friend chat or timeline) and then closes the dialog.
            shear_wx?.setOnClickListener {
                WXShare.shareTextToFriend(content, "444444444444444")
                dismiss()
            }
            shear_wxquan?.setOnClickListener {
                WXShare.shareTextToTimeline(content, "444444444444444")
                dismiss()
            }
            val view = findViewById<ImageView>(R.id.dimiss)
            view?.setOnClickListener {
                dismiss()
            }

        }
    }
}
