/*
 * On dialog dismissal, the current time string is stored as the notice time in MyMkv.
 */
package com.norvefen.uhealth

import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.utils.MyMkv

class NoticeTimeDismissListener : BaseDialog.OnDismissListener {
    override fun onDismiss(dialog: BaseDialog?) {
        MyMkv.putNoticeTime(TimeUtils.getNowString())
    }
}
