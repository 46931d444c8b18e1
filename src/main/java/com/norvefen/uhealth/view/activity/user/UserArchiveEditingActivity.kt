/*
 * Displays the user's health record. Each time the screen resumes, the record is requested again
 * through the view model and the result is stored in DictLabelManger. The observer attached in
 * httpSuccess then passes each non-null record to the five section views, which each fill in their
 * part of it.
 */
package com.norvefen.uhealth.view.activity.user

import android.os.Bundle

import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.UserarchiveeditingactivityBinding
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel

//健康档案
class UserArchiveEditingActivity : BaseMvvmActivity<UserarchiveeditingactivityBinding, UserViewModel>() {

    override fun initData() {
        super.initData()
        // The basic section gets false here, while UserBasicInfoActivity passes true and makes the
        // same section editable.
        mBinding.llUserBasic.setRightMore(false)
    }

    override fun initClick() {
        super.initClick()
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than initData means the record is reloaded whenever the user
        // comes back from another screen, such as the basic info editor.
        mViewModel.getHealthRecord{
            DictLabelManger.getInstance()
                .putUserInfo(it)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.healthRecordModel.observe(this) {
            // A null record is ignored, so the sections keep whatever they last showed.
            if (it!=null){
                mBinding.llUserBasic.setUi(it)
                mBinding.healthyHabits.setUi(it)
                mBinding.PastHistory.setUi(it)
                mBinding.llAllergy.setUi(it)
                mBinding.HomeHistory.setUi(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
