/*
 * Lets the user edit their nickname and save it through a content check and then a server update.
 * The screen is pre-filled from the "nickName" intent extra. It shows a live "length/15" counter,
 * shows a hint only while the field has focus, and changes the save button's colour depending on
 * whether the text is blank. Saving follows a chain: a click runs the blank check, then
 * contentLegalityCheck. The imageAndDocumentCheckLiveData observer receives the result and, on
 * "success", calls updateUserInfoToService. The setUserInoBeanLiveData observer then posts an
 * EventBus message, shows a toast and closes the screen.
 */
package com.norvefen.uhealth.view.activity.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.databinding.ActivityNickNameEditBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.UserViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @Description 编辑用户昵称
 **/
class EditNickNameActivity : BaseMvvmActivity<ActivityNickNameEditBinding, UserViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        //获取上个页面传过来的昵称
        intent.extras?.let {
            val nickName = it.getString("nickName")
            if (nickName != null) {
                mBinding.retNickName.setText(nickName)
                // The counter counts UTF-16 chars, so "Tom" shows "3/15". The 15 is only label
                // text, and this code does not trim the input.
                mBinding.tvMaxLength.text = "${nickName.length}/15"
            }
        }

        //根据输入框的焦点状态修改 字符串提示
        mBinding.retNickName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.tvInputTypeDesc.visibility = View.VISIBLE
            } else {
                mBinding.tvInputTypeDesc.visibility = View.GONE
            }
        }

        //根据用户输入的字符串长度 修改满长度提示 范围15个
        mBinding.retNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                val length = text.length
                // This runs on every edit, so deleting one char from "Tom" shows "2/15".
                mBinding.tvMaxLength.text = "$length/15"
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        mBinding.ccvSave.onClick {
            finish()
        }

        mBinding.retNickName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(text: Editable) {
                // Whitespace-only text such as "   " counts as blank and gets the grey colour,
                // which matches the isNullOrBlank check in initClick.
                if (text.toString().isNotBlank()) {
                    //能够保存 设置为可以点击修改用户信息的颜色
                    mBinding.ccvSave.getShapeDrawableBuilder()
                        .setSolidColor(color(mBinding.ccvSave, R.color.bt_normal_user))
                        .intoBackground()
                } else {
                    // 不能够保存 设置为不可以点击修改用户信息的颜色
                    mBinding.ccvSave.getShapeDrawableBuilder()
                        .setSolidColor(color(mBinding.ccvSave, R.color.bt_null_user))
                        .intoBackground()
                }
            }
        })
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.setUserInoBeanLiveData.observe(this) {
            // Subscribers on the default EventBus receive this message only after the server
            // update succeeds.
            val event = EventMessage(2, null)
            EventBus.getDefault().post(event)
            ToastUtils.show("保存成功")
            finish()
        }
        
        //内容合法性检查
        mViewModel.imageAndDocumentCheckLiveData.observe(this) {
            //检查结果返回
            val code = it?.code ?: return@observe
            // Only the exact code "success" uploads the text; any other code shows the
            // illegal-content toast.
            when (code) {
                "success" -> {
                    //检查通过 上传昵称
                    mViewModel.updateUserInfoToService(
                        "nickName",
                        mBinding.retNickName.text.toString()
                    )
                }
                else -> {
                    ToastUtils.show("内容不合法")
                }
            }
            // This runs in both branches, and on success it runs right after the update request
            // starts, not after it finishes.
            dismissLoading()
        }
    }

    override fun initClick() {
        super.initClick()
        //修改用户昵称
        mBinding.ccvSave.onClick {

            // 防止用户输入空字符串
            if (mBinding.retNickName.text.isNullOrBlank()) {
                ToastUtils.show("昵称不能为空")
                return@onClick
            }
            //内容合法性检测
            mViewModel.contentLegalityCheck("content", mBinding.retNickName.text.toString())
        }
    }

}
