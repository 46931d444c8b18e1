/*
 * Hosts two alternative panels, aiUseFileView and aiUserHealthView, and sends their submissions to
 * UserViewModel. Each record that comes back is stored in DictLabelManger, after which the visible
 * panel is rebuilt from that cache. The view model, the callbacks and the initial panel switch are
 * set up only when the context is a FragmentActivity. While attached to a window, the card is
 * subscribed to EventBus, and any HealthRecordModel event makes it fetch the record again and
 * refresh whichever panel is showing.
 */
package com.norvefen.uhealth.widget.aiUser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norvefen.uhealth.databinding.LayoutAiUserCardBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiUserInfoCardView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : FrameLayout(mContext, attrs) {
    val mBinding: LayoutAiUserCardBinding
    /**
     * Stays null when the context is not a FragmentActivity; every use goes through ?., so no
     * request is sent in that case.
     */
    private var userViewModel:UserViewModel?=null

    init {
        mBinding = LayoutAiUserCardBinding.inflate(LayoutInflater.from(mContext), this, true)
        val activity = mContext as? FragmentActivity
        activity?.let { act ->
            userViewModel = ViewModelProvider(act).get(UserViewModel::class.java)
            setViewBind()
            // When this check fails, both panels keep the visibility they were given by the
            // layout.
            if (DictLabelManger.getInstance().userBasicFile()){
                gone(mBinding.aiUseFileView)
                visible(mBinding.aiUserHealthView)
            }
        }
    }

    fun setViewBind(){
        // The upload runs asynchronously; when it succeeds, the string event is posted and the
        // record is fetched again and cached. The page 4 check below does not wait for that, so
        // the panels switch as soon as page 4 is submitted.
        mBinding.aiUseFileView.submit = {healthData,page->
            userViewModel?.upDataByOne(healthData){
                EventBus.getDefault().post("BloodGlucoseFragment")
                userViewModel?.getHealthRecord {
                    DictLabelManger.getInstance().putUserInfo(it)
                }
            }
            if (page ==4){
                gone(mBinding.aiUseFileView)
                visible(mBinding.aiUserHealthView)
            }
        }
        // setDefortUi runs only for page 4 and only after the returned record has been cached, so
        // the rows are recalculated from fresh data.
        mBinding.aiUserHealthView.submitXIGuan = {healthData, page-> userViewModel?.upDataByOne(healthData){
            DictLabelManger.getInstance().putUserInfo(it)
            if (page ==4){
                mBinding.aiUserHealthView.setDefortUi()
            }
        }
        }

        // For the three history sections, the returned record is cached and then setDefortUi is
        // called, which closes the open editor and recalculates the rows.
        mBinding.aiUserHealthView.submitJiWangShi = {healthData-> userViewModel?.chatMinePastHistoryPostData(healthData){
            DictLabelManger.getInstance().putUserInfo(it)
            mBinding.aiUserHealthView.setDefortUi()
        }
        }
        mBinding.aiUserHealthView.submitGuomin = {healthData-> userViewModel?.chatMineAllergiesPostData(healthData){
            DictLabelManger.getInstance().putUserInfo(it)
            mBinding.aiUserHealthView.setDefortUi()
        }
        }
        mBinding.aiUserHealthView.submitJiaZU = {healthData-> userViewModel?.chatMineFamilyPostData(healthData){
            DictLabelManger.getInstance().putUserInfo(it)
            mBinding.aiUserHealthView.setDefortUi()
        }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard prevents registering twice when the view is attached again, since EventBus
        // throws an exception for duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread. The posted record itself is not read; the record is fetched from
     * the view model instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: HealthRecordModel) {
        userViewModel?.getHealthRecord {
            DictLabelManger.getInstance().putUserInfo(it)
            // Only the visible panel is refreshed. Refreshing the file panel also resets the
            // health view's page to 1.
            if (mBinding.aiUseFileView.isVisible){
               mBinding.aiUseFileView.setUi()
               mBinding.aiUserHealthView.page=1
               mBinding.aiUseFileView.showUI()
            }
            if (mBinding.aiUserHealthView.isVisible){
                mBinding.aiUserHealthView.setDefortUi()
            }
        }
    }
}
