/*
 * Chooses at launch between showing a privacy agreement dialog and going straight to MainActivity.
 * An empty or missing "isFirst" string in the preference file shows the dialog. Otherwise
 * MainActivity opens after a 1000 ms delay. Accepting the dialog reports the grant to UMConfigure,
 * runs AppHelper.innitUM and opens MainActivity. Dismissing the dialog while "isFirst" is still
 * empty closes the splash. The handler is shared with onDestroy, which drops any pending launch.
 */
package com.norvefen.uhealth.view.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.umeng.commonsdk.UMConfigure
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.databinding.ActivityLaunchPageBinding
import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.dialog.PrivacyAgreementDialog
import com.norvefen.uhealth.utils.ActivityUtils

/**
 * 描述 : 启动页
 */
class SplashActivity : BaseDataBindActivity<ActivityLaunchPageBinding>() {

    private val handler = Handler()


    override fun initView(savedInstanceState: Bundle?) {
        //隐藏掉全局小人的悬浮按钮
        showButtonFloat = false
        val build = PrivacyAgreementDialog.Build(this)
        if (TextUtils.isEmpty(
                getSharedPreferences(
                    "789456123_norvefen",
                    MODE_PRIVATE
                ).getString("isFirst", "")
            )
        ) {
            build.show()
        }else{
            handler.postDelayed(Runnable {
                ActivityUtils.startActivity(MainActivity::class.java)
                finish()
            }, 1000)
        }

        build.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                // The preference is read again at dismissal, so a value stored while the dialog
                // was open stops the activity from finishing here.
                if (TextUtils.isEmpty(getSharedPreferences("789456123_norvefen", MODE_PRIVATE).getString("isFirst", ""))){
                    finish()
                }
            }
        })
        build.setClick {
            // The grant result is submitted before AppHelper.innitUM runs, so initialisation
            // follows the recorded consent.
            UMConfigure.submitPolicyGrantResult(applicationContext, true)
            AppHelper.innitUM()
            ActivityUtils.startActivity(MainActivity::class.java)
            finish()
        }
        // Runs on every launch, whichever branch was taken above.
        AppHelper.startApp()
    }

    override fun onDestroy() {
        // Dropping pending callbacks stops the delayed MainActivity start if the splash is
        // destroyed within the one-second wait.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
