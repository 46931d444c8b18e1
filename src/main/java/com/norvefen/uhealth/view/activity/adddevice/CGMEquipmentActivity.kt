/*
 * Asks the user to agree to or reject binding the equipment. Reject closes the screen. Agree shows
 * a loading indicator and calls BlueViewModel.bindMyEquipment. The outcome arrives through the
 * bindMyEquipment LiveData that httpSuccess observes.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.os.Bundle
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.databinding.CgmequipmentactivityBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.BlueViewModel

class CGMEquipmentActivity : BaseMvvmActivity<CgmequipmentactivityBinding, BlueViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        super.initClick()
        mBinding.authorizationRejectTv.onClick {
            finish()
        }
        mBinding.authorizationAgreeTv.onClick {
            showLoading()
            mViewModel.bindMyEquipment()
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.run {
            // The observer hides the loading indicator and opens the device detail only for a
            // non-null value. It closes the screen whether or not a value arrived.
            bindMyEquipment.observe(this@CGMEquipmentActivity) {
                dismissLoading()
                it?.let { goDeviceDetail(it, true) }
                finish()
            }
        }
    }

}
