/*
 * Edits the user's basic information in the shared basic-info section and saves it. initData
 * switches the section into edit mode and loads the health record and the sys_region dictionary
 * into DictLabelManger. The observer attached in httpSuccess fills the section with the loaded
 * record. saveInfo checks the required fields, posts the model, reloads the record, broadcasts the
 * change and closes the screen. If the section reports changes, pressing back asks through
 * TipsDialog whether to save or to leave.
 */
package com.norvefen.uhealth.view.activity.user

import android.os.Bundle

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.UserbasicinfoactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel

import org.greenrobot.eventbus.EventBus

//基础信息
class UserBasicInfoActivity : BaseMvvmActivity<UserbasicinfoactivityBinding, UserViewModel>() {

    override fun initData() {
        super.initData()
        mBinding.llUserBasic.setHintText("请选择")
        mBinding.btOk.onClick {
            saveInfo()
        }
        mBinding.titleBar.getLeftView().onClick {
            onBackPressed()
        }
        mBinding.llUserBasic.setRightMore(true)
        mBinding.llUserBasic.editeInfo()
        mViewModel.getHealthRecord {
            DictLabelManger.getInstance().putUserInfo(it)
        }
        mViewModel.getDictType("sys_region"){
            DictLabelManger.getInstance().put("sys_region", it)
        }
    }

    /**
     * Sex, birth date and height are checked in that order. The first one that is null or empty
     * shows its toast and stops, and nothing is sent.
     */
    fun saveInfo() {
        mBinding.llUserBasic.model
        if (mBinding.llUserBasic.model.sex.isNullOrEmpty()) {
            ToastUtils.show("请选择性别")
            return
        }
        if (mBinding.llUserBasic.model.birthDateStr.isNullOrEmpty()) {
            ToastUtils.show("请选择出生日期")
            return
        }

        if (mBinding.llUserBasic.model.height.isNullOrEmpty()) {
            ToastUtils.show("请选身高")
            return
        }
        // The loading indicator is dismissed only inside the reload callback, after both the post
        // and the follow-up record request have called back.
        showLoading()
        mViewModel.chatMineBasicPostData(mBinding.llUserBasic.model) {
            mViewModel.getHealthRecord {
                DictLabelManger.getInstance().putUserInfo(it)
                // Two events are posted: the string "BloodGlucoseFragment" and the edited model.
                // Subscribers registered for each type receive them.
                EventBus.getDefault().post("BloodGlucoseFragment")
                EventBus.getDefault().post(mBinding.llUserBasic.model)
                dismissLoading()
                ToastUtils.show("保存成功")
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.healthRecordModel.observe(this) {
            if (it!=null){
                mBinding.llUserBasic.setUi(it)
            }
        }
    }

    override fun onBackPressed() {
        // The changeInfo flag kept by the section decides whether leaving needs confirmation.
        if (mBinding.llUserBasic.changeInfo) {
            showTipsDialog()
        } else super.onBackPressed()
    }

    fun showTipsDialog() {
        TipsDialog.Build(mContext)
            .getResult({
                saveInfo()
            }) {
                finish()
            }
            .show()
    }
}
