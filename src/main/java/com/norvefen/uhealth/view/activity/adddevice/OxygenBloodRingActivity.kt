/*
 * Drives the screen for adding a blood-oxygen ring. initView reads the device address, name and
 * title flag from the intent, sets up a single-choice family member list and queries the device
 * model. onResume reloads the members each time the screen returns to the front. The observers
 * registered in httpSuccess take the results: the first model found is shown with entry
 * animations, and a successful bind opens the device detail page and closes this screen.
 * Submitting binds the device to whichever member is ticked, and only once a model has arrived.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.HomeMemberManageAdapter
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.databinding.LayoutOxygenbloodringactivityBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.family.EditorFamilyActivity
import com.norvefen.uhealth.viewModel.BlueViewModel
import com.norvefen.uhealth.viewModel.HealthViewModel
import com.norvefen.uhealth.viewModel.model.AddDeviceModel
import com.norvefen.uhealth.viewModel.model.EquipmentsModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * 血氧戒指添加页面
 */
@AndroidEntryPoint
class OxygenBloodRingActivity: Hilt_OxygenBloodRingActivity<LayoutOxygenbloodringactivityBinding, BlueViewModel>() {


    /**
     * Stays empty if the intent has no "address"; the equipment query gets it without colons,
     * while addBtDevice gets it unchanged.
     */
    var address: String = ""
    /**
     * When null, no equipment query is made, so addDeviceModel stays null and the submit button
     * does nothing.
     */
    var deviceName: String? = null

    val userViewModel by viewModels<HealthViewModel>()
    /**
     * The same list instance is handed to the adapter, and onResume clears and refills it.
     */
    var memberList = ArrayList<FamilyUser>()
    /**
     * Set from the first item of the equipment query result; the submit handler does nothing until
     * it is non-null.
     */
    var addDeviceModel: AddDeviceModel? = null
    var homeMemberManageAdapter: HomeMemberManageAdapter? = null    // 家人管理列表
    /**
     * When false, the subtitle is blanked and the motion layout jumps straight to its end state.
     */
    var showTitle: Boolean = true   // 是否显示标题

    @Inject lateinit var blueDeviceManager: BlueDeviceManager


    override fun initView(savedInstanceState: Bundle?) {

        DeviceLog.i("进入血氧戒指添加页面")
        blueDeviceManager.onEnterAddDevicePage()
        intent.getStringExtra("address")?.let {
            address = it
        }
        intent.getStringExtra("deviceName")?.let {
            deviceName = it
        }
        showTitle = intent.getBooleanExtra("showTitle", true)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        homeMemberManageAdapter = HomeMemberManageAdapter(2)
        mBinding.rvUserList.layoutManager = layoutManager
        homeMemberManageAdapter?.submitList(memberList)
        mBinding.rvUserList.adapter = homeMemberManageAdapter
        // Keeps the choice single: every chose flag is cleared before the tapped row is set, and
        // the whole list is redrawn because two rows change.
        homeMemberManageAdapter?.setOnItemClickListener { _, _, position ->
            homeMemberManageAdapter?.items?.forEach {
                it.chose = false
            }
            homeMemberManageAdapter?.getItem(position)?.chose = true
            homeMemberManageAdapter?.notifyDataSetChanged()
        }

        deviceName?.let {
            val list = ArrayList<EquipmentsModel>()
            // For example, "12:34:56:78:9A:BC" is sent to the query as "123456789ABC".
            list.add(EquipmentsModel(it, address.replace(":", "")))
            mViewModel.queryEquipments(list)
        }

        if(!showTitle) { // 如果不显示标题，则结束动画到结尾
            mBinding.tvSubTitle.text = ""
            mBinding.motionLayout.transitionToEnd()
        }

    }


    override fun initData() {
        super.initData()
        mBinding.tvSubmit.onClick {
            // Calls addBtDevice once for each ticked member. The click handler keeps at most one
            // ticked, so this is normally one call; with none ticked, nothing is sent.
            addDeviceModel?.let { model->
                homeMemberManageAdapter?.items?.forEach {
                    if(it.chose) {
                        mViewModel.addBtDevice(model.model, address, it.id)
                    }
                }
            }
        }

        mBinding.titleBar.setLeftIcon(R.mipmap.icon_ac_finish)
        mBinding.llAddNewMember.onClick {
            if (AtyUtils.isListNotEmpty(memberList)) {
                // A size above 19 blocks adding: 20 members shows the limit toast, while 19 still
                // opens the editor.
                if (memberList.size > 19) {
                    ToastUtils.show("成员数量已达上限")
                } else {
                    ActivityUtils.startActivity(EditorFamilyActivity::class.java)
                }
            } else {
                ActivityUtils.startActivity(EditorFamilyActivity::class.java)
            }
        }
    }

    /**
     * 倒计时，从 3 到 0 每秒一次
     */
    fun lastTime() {

        // Emits 3, 2, 1, 0 with a one-second delay after each, so 0 arrives about three seconds
        // after the start. The flow runs in lifecycleScope, which ends it when the activity is
        // destroyed.
        flow {
            for (tick in 3 downTo 0) {
                emit(tick)
                delay(1000)
            }
        }.onEach { tick->
            withContext(Dispatchers.Main) {
                lastTimeTick(tick, this@OxygenBloodRingActivity)
            }
        }.launchIn(lifecycleScope)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so members created in EditorFamilyActivity show up on return. The
        // first member is ticked again each time, replacing any earlier pick.
        userViewModel.queryMemberList(callback = {
            memberList.clear()
            memberList.addAll(it)
            memberList[0].chose = true
            homeMemberManageAdapter?.submitList(memberList)
            if(mBinding.rvUserList.isLaidOut && !mBinding.rvUserList.isLayoutRequested) {
                // The height is logged at once only if the list is laid out with no layout
                // pending; otherwise it is logged after the next layout pass.
                LogT.i("it.height:${mBinding.rvUserList.height}")
            }else{
                mBinding.rvUserList.doOnNextLayout { view ->
                    LogT.i("it.height:${view.height}")
                }
            }
        })
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Only the first model in a non-empty result is used. Both text views are moved down 30dp
        // before their animations start, so their first frame matches the animation's starting
        // offset.
        mViewModel.queryEquipmentM.observe(this){ it ->
            if (AtyUtils.isListNotEmpty(it)) {
                addDeviceModel = it?.get(0)
                addDeviceModel?.let { model->
                    GlideImageUtils.loadImage(model.filePath, mBinding.ivLogo)
                    mBinding.tvDeviceType.text = "${model.secondCategoryName}  ${model.modelName}"
                    mBinding.tvDeviceType.translationY = dp2px(30f).toFloat()
                    mBinding.tvSubTitle.translationY = dp2px(30f).toFloat()
                    lastTime()
                    starAnimatorScale(mBinding.ivLogo)
                    starAnimatorTranslation(mBinding.tvDeviceType)
                    starAnimatorTranslation(mBinding.tvSubTitle)

                }
            }
        }

        // A non-null value means the bind succeeded: the device is handed to blueDeviceManager,
        // the detail page is opened and this screen finishes.
        mViewModel.bindDevice.observe(this){ bindDevice->
            bindDevice?.let {
                // 绑定成功
                AppHelper.deviceSubmit()
                blueDeviceManager.setConnectBindDevice("OxygenBloodRingActivity.bindSuccess", it)
                // 跳转到设备详情页面
                DeviceLog.i("点击了添加按钮，跳转到设备详情页面")
                goDeviceDetail(it, true)
                finish()
            }
        }
    }

    /**
     * Fades the view in and slides it up from 30dp to 0 over 600 ms at constant speed.
     */
    fun starAnimatorTranslation(view: View) {
        val animatorSet:ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("alpha", 0f,  1.0f),
            PropertyValuesHolder.ofFloat("translationY", dp2px(30f).toFloat(),  0f)
        )
        animatorSet.duration = 600
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    /**
     * Fades the view in while scaling it from 0.6 to full size on both axes over 600 ms.
     */
    fun starAnimatorScale(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat(
                                            "scaleX",  0.6f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat( "scaleY",  0.6f, 1.0f)
        val animatorSet:ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("alpha", 0f,  1.0f),
            scaleX, scaleY
        )
        animatorSet.duration = 600
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs however the screen is left, whether by going back or by finish() after a bind, so
        // the add-device flag is always cleared.
        MyMkv.putAddDeviceStat(false)
        DeviceLog.i("退出血氧戒指添加页面")
    }
}
