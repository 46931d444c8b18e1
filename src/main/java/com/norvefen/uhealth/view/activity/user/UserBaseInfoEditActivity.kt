/*
 * Shows the account's avatar, nickname and user name, and opens the avatar preview or the nickname
 * editor. initData registers an observer on userInfoBeanLiveData and then requests the user info.
 * Every result updates the views and keeps the last non-null bean in userInfoBean, and the click
 * handlers read that bean when they build their extras. The BindEventBus annotation goes with the
 * EventBus subscriber below: an EventMessage of type 2 requests the user info again, and the
 * result comes back through the same observer.
 */
package com.norvefen.uhealth.view.activity.user

import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.databinding.UserBaseInfoEditLayoutBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.UserInfoBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class UserBaseInfoEditActivity : BaseMvvmActivity<UserBaseInfoEditLayoutBinding, UserViewModel>() {
    /**
     * Stays null until the first non-null result arrives, so taps before then pass null extras.
     */
    private var userInfoBean: UserInfoBean? = null
    override fun initData() {
        super.initData()
        mViewModel.userInfoBeanLiveData.observe(this, {
            it?.let {
                userInfoBean = it
            }
            // A null result still reaches these lines and sets both texts to null, which clears
            // them. The avatar is left as it was.
            mBinding.tvNickName.text = it?.nickName
            mBinding.tvUserId.text = it?.userName
            // The avatar is only changed when it is non-null. A value that
            // AtyUtils.isStringNotEmpty rejects falls back to the userLogo resource from
            // DictLabelManger. Any other value is loaded by Glide, with the default head icon
            // shown until the image arrives.
            it?.avatar?.let { file ->
                if (!AtyUtils.isStringNotEmpty(file)) {
                    mBinding.ivHeadIcon.setImageResource(DictLabelManger.getInstance().userLogo)
                } else
                    Glide.with(this)
                        .load(file)
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_head))
                        .into(mBinding.ivHeadIcon)
            }
        })
        mViewModel.getUserInfo()
    }

    override fun initClick() {
        super.initClick()
        mBinding.rlHeadIcon.onClick {
            val bundle = Bundle();
            bundle.putString("avatar", userInfoBean?.avatar)
            val intent = Intent(mContext, HeadIconPreviewActivity::class.java);
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.rlNickName.setOnClickListener {
            val bundle = Bundle();
            bundle.putString("nickName", userInfoBean?.nickName)
            val intent = Intent(mContext, EditNickNameActivity::class.java);
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.rlAccount.setOnClickListener {
        }

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Runs on the main thread, so the request and the view updates it triggers start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageReceived(message: EventMessage) {
        // Other event types are ignored.
        if (message.eventType == 2) {
            mViewModel.getUserInfo()
        }
    }
}
