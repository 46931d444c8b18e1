/*
 * Runs the account-deletion flow. initView requests user info, and httpSuccess registers observers
 * that store the phone number, request an SMS code once a login uuid arrives, and clear stored
 * data and open LoginActivity after log-off. Tapping sllLogOff opens a bottom LogOffDialog at 70%
 * of screen height. Its callbacks either fetch a uuid, which starts the SMS chain, or submit the
 * entered code to logOff. The dialog builder and phone number are held in fields so these
 * observers can reach them.
 */
package com.norvefen.uhealth.view.activity

import android.os.Bundle
import android.view.Gravity
import cn.hutool.crypto.digest.DigestUtil
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivityAccountSafeBinding
import com.norvefen.uhealth.dialog.LogOffDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.viewModel.UserViewModel

class AccountSafeActivity : BaseMvvmActivity<ActivityAccountSafeBinding, UserViewModel>() {

    var build: LogOffDialog.Build?=null
    var phoneNumber: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.getUserInfo()
    }

    override fun httpSuccess() {
        super.httpSuccess()

        mViewModel.userInfoBeanLiveData.observe(this) {
            phoneNumber = it?.phonenumber
            mBinding.tvPhoneNumber.setText(it?.phonenumber)
        }

        mViewModel.loginUuidLiveData.observe(this) {
            if(it != null ){
                // The suffix is the uuid's last four characters, or the whole uuid when it has
                // four or fewer: "a1b2c3d4" gives "c3d4".
                val substring = (if (it.uuid.length > 4) {
                    it.uuid.substring(it.uuid.length - 4)
                } else {
                    it.uuid
                }).toString()

                // MD5 hex of uuid, phone number and suffix joined in that order; phoneNumber comes
                // from the user-info observer above.
                var signature = DigestUtil.md5Hex(it.uuid +  phoneNumber + substring)

                mViewModel.getVerificationCode(phoneNumber!!,signature){
                    if (it == "success"){
                        ToastUtils.show("验证码已发送")
                        // The countdown starts only on a "success" reply; build is still null if
                        // the dialog was never opened.
                        build?.startCountDownTimer()
                    }
                }
            }
        }

        mViewModel.logOffLiveData.observe(this){
            MyMkv.clearAll()
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
    }

    override fun initClick() {
        super.initClick()

        mBinding.sllLogOff.onClick {
            build = LogOffDialog.Build(mContext)
                .setGravity(Gravity.BOTTOM)
            build?.setHeight((Utils.getScreenSize(mContext).y * 0.7).toInt())
            build?.setOnItemClickListener(object : LogOffDialog.Build.OnItemClickListener {
                override fun onClick() {}

                override fun onlogOffSure(smsCode: String) {
                    mViewModel.logOff(smsCode)
                }

                override fun onGetSmsCodeClick() {
                    phoneNumber?.let { mViewModel.getUuid(it) }
                    

                }

            })

            build?.show()
        }
    }



}
