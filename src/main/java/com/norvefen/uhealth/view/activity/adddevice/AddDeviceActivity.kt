/*
 * Screen for adding Bluetooth devices: it checks Bluetooth permissions and adapter state, starts a
 * scan through the injected manager and collects scanned devices, de-duplicated by MAC, into
 * searchDevice and macList. The collected names and colon-stripped MACs are sent to the view model
 * at most once every four seconds, and the queryEquipmentM result fills the adapter list. Tapping
 * a list entry connects every scanned device whose name matches the entry's model, and a
 * successful bindDevice result removes that entry and opens the device detail. EventBus strings
 * "bleP_off" and "bleP_on" clear or restart the scan, and a countdown shows the help link if
 * nothing was found when it reaches zero.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.os.Bundle
import android.os.SystemClock
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AddDeviceAdapter
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.blue.getDeviceTypeByName
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.blue.goSpeDeviceAdd
import com.norvefen.uhealth.databinding.AdddeviceactivityBinding
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.BleDescActivity
import com.norvefen.uhealth.viewModel.BlueViewModel
import com.norvefen.uhealth.viewModel.model.AddDeviceModel
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.BtDeviceModel
import com.norvefen.uhealth.viewModel.model.EquipmentsModel
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@AndroidEntryPoint
class AddDeviceActivity : Hilt_AddDeviceActivity<AdddeviceactivityBinding,BlueViewModel>() {
    @Inject
    lateinit var blueDeviceManager: BlueDeviceManager
    /**
     * Entry last tapped in the list; the bindDevice observer removes it from the adapter once a
     * bind succeeds.
     */
    var item: AddDeviceModel?=null
    val mAdapter = AddDeviceAdapter()
    /**
     * Rebuilt from searchDevice on each getDeviceLable call, so it always mirrors the full scan
     * result.
     */
    val bleName = ArrayList<EquipmentsModel>()
    /**
     * Grows in step with macList: a device is appended only when its MAC is not yet in macList,
     * and both are cleared on "bleP_off".
     */
    val searchDevice = ArrayList<BtDeviceModel>()
    val macList = ArrayList<String>()

    val countdownInterval = 1000L // 倒计时间隔，单位ms
    /**
     * The countdown emits this value down to 0 inclusive, one second apart, so 30 gives 31
     * emissions and reaches 0 after about 30 s.
     */
    var totalCountdownSeconds = 30 // 总倒计时时长，单位s

    override fun initView(savedInstanceState: Bundle?) {
        BluetoothLog.i("进入设备添加页面")
        getBluePermission1()
        blueDeviceManager.onEnterAddDevicePage()
        Glide.with(mContext)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(R.mipmap.icon_serchbg1)
            .into(mBinding.ivSerch)
        AppHelper.deviceAdd()
    }
    override fun initClick() {
        super.initClick()
        mBinding.tvSubmit.onClick {
            // With permissions granted this shows the enable-Bluetooth dialog; otherwise it reruns
            // the whole permission flow.
            if (checkSpecialPermission()){
                showOpenBleDialog()
            }else{
                getBluePermission1()
            }
        }
        mBinding.tvOpenShuoMing.onClick { ActivityUtils.startActivity(BleDescActivity::class.java) }

        searchDevice.clear()
        macList.clear()
        mBinding.linerScan.onClick {
            //扫一扫添加设备
            ActivityUtils.startActivity(ScanQRCodeActivity::class.java)
        }
        mBinding.sllCamera.onClick {
            //扫码添加设备
            ActivityUtils.startActivity(AddDeviceCameraActivity::class.java)
        }
        mBinding.recyclerView.adapter= mAdapter
        mBinding.ltCgm.onClick {
            // Only "canBind" opens the CGM screen and "canNotBind" shows a toast; any other
            // status, or a null value, does nothing.
            mViewModel.cgmEquipment.value?.let {
                if (it.bindStatus=="canBind"){
                    ActivityUtils.startActivity( CGMEquipmentActivity::class.java)
                }
                if (it.bindStatus=="canNotBind"){
                    ToastUtils.show("当前手机号未查询到鱼跃CGM设备")
                }
            }
        }
        // Matches by name, not MAC: if several scanned devices share the tapped model name, each
        // of them is connected and added in turn.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            item=mAdapter.getItem(position)
            for (bean: BtDeviceModel in searchDevice) {
                if (bean.deviceName == item?.model) {
                    val deviceNameByType = getDeviceTypeByName(item?.model)
                    LogT.i("deviceTypeByName:$deviceNameByType")
                    blueDeviceManager.connectBlue(bean.mac,deviceNameByType)
                    // "OXYRING" devices go to the special add screen; every other type is bound
                    // through addBtDevice, whose bindDevice result is handled in httpSuccess.
                    if (deviceNameByType=="OXYRING"){
                        goSpeDeviceAdd(mContext, bean.deviceName, bean.btDevice.address, false)
                    }else{
                        mViewModel.addBtDevice(bean.btDevice.name,bean.btDevice.address)
                    }
                }
            }
        }
    }


    fun btIsAllGranted1() {
        mBinding.llBTClose.gone()
        mBinding.tvNumber.visible()
        mBinding.llScanBt.visible()
        startCountdownWithReset()
        blueDeviceManager.startBleService()

        // Each emitted list is merged into the accumulated state, and getDeviceLable runs on every
        // emission even when no new MAC appeared.
        lifecycleScope.launch {
            blueDeviceManager.scannedDevices.collect { deviceList ->
                deviceList.forEach { device ->
                    if (!macList.contains(device.mac)) {
                        macList.add(device.mac)
                        searchDevice.add(device)
                    }
                }
                getDeviceLable()
            }
        }

    }
    private fun startCountdownWithReset() {
        // 3. 启动倒计时
        val countdownFlow = flow {
            var remaining = totalCountdownSeconds
            // Example: with 2 seconds this emits 2, 1, 0, each followed by a one-second delay, and
            // then stops.
            while (remaining >= 0) {
                emit(remaining)
                delay(countdownInterval)
                remaining--
            }
        }
        // 4. 收集倒计时Flow，更新UI
        countdownFlow
            .onEach { secondsRemaining ->
                withContext(Dispatchers.Main) {
                    // 核心逻辑：便利数组为空才为true,所以添加时，如果数组非空，则取反
                    if (secondsRemaining==0&&!AtyUtils.isListNotEmpty(searchDevice)) {
                        mBinding.tvOpenShuoMing.visible() // 在主线程更新UI
                    }
                }
            }
            .launchIn(lifecycleScope) // 在UI的生命周期作用域中收集，避免内存泄漏
    }


   fun getDeviceLable() {
        bleName.clear()
        for (bean:BtDeviceModel in searchDevice) {
            bleName.add(EquipmentsModel(bean.deviceName, bean.mac.replace(":", "")))
        }
        // As the countdown comment notes, isListNotEmpty is true when the list has items, so this
        // returns when no device has been scanned yet.
        if (!AtyUtils.isListNotEmpty(bleName))return
        // The last query time is stored as a tag on sllCamera; a missing tag counts as 0. For
        // example, a query at 10000 ms skips an update arriving at 13000 ms (3000 is not over
        // 4000) and queries again at 14500 ms, sending every device found in between.
        val curTime = SystemClock.uptimeMillis()
        //每四秒刷新一次
        if (curTime - (mBinding.sllCamera.getTag(R.id.click_time_stamp) as? Long ?: 0L) > 4000) {
            //记录上一次点击时间
            mBinding.sllCamera.setTag(R.id.click_time_stamp, curTime)
            mViewModel.queryEquipments(bleName)
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        // Resets the stored add-device flag whenever this screen is destroyed.
        MyMkv.putAddDeviceStat(false)
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // Re-queried on every resume, so the CGM entry reflects any binding done on another
        // screen.
        mViewModel.queryCgmEquipment()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // The observers are registered inside httpSuccess, so list and bind updates only reach the
        // UI after the base class calls it.
        mViewModel.bindDevice.observe(this) { bindDevice: BindDevice?->
            bindDevice?.let {
                item?.let {
                    mAdapter.remove(it)
                    mAdapter.notifyDataSetChanged()
                    // When the last entry is removed, the view returns to the searching state.
                    if(mAdapter.items.size==0){
                        mBinding.llScanBt.visible()
                        mBinding.scrollDevice.gone()
                        mBinding.tvNumber.setText("持续自动搜索中…")
                    }
                }
                //跳转到配置界面
                AppHelper.deviceSubmit()
                goDeviceDetail(bindDevice)
            }

        }


        // A non-empty result shows the list and its count, for example "发现设备(3)"; an empty or null
        // result shows the searching panel again.
        mViewModel.queryEquipmentM.observe(this) { tdDeviceLables: List<AddDeviceModel>? ->
            if (AtyUtils.isListNotEmpty(tdDeviceLables)) {
                mAdapter.submitList(tdDeviceLables)
                mBinding.scrollDevice.visible()
                mBinding.llScanBt.gone()
                mBinding.tvNumber.setText("发现设备(" + tdDeviceLables?.size + ")")
            } else {
                mBinding.llScanBt.visible()
                mBinding.scrollDevice.gone()
                mBinding.tvNumber.setText("持续自动搜索中…")
            }
        }
        mViewModel.cgmEquipment.observe(this) {
            it?.let {
                // "canNotBind" and "haveBind" both hide the CGM entry; an unknown status leaves
                // its visibility unchanged.
                when (it.bindStatus) {
                    "canBind" -> {
                        mBinding.ltCgm.visible()
                    }
                    "canNotBind" -> {
                        mBinding.ltCgm.gone()
                    }
                    "haveBind" -> {
                        mBinding.ltCgm.gone()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(event: String) {
        val eventType = event

        // Clearing searchDevice and macList here means that after "bleP_on" every device is
        // treated as new and collected again.
        if (eventType == "bleP_off") {
            mBinding.scrollDevice.gone()
            mBinding.tvNumber.setText("持续自动搜索中…")
            mBinding.llScanBt.gone()
            mBinding.tvNumber.gone()
            mBinding.llBTClose.visible()
            searchDevice.clear()
            macList.clear()

        }
        if (eventType == "bleP_on") {
            btIsAllGranted1()
        }

    }

    /**
     * Granted with Bluetooth on starts scanning; granted with Bluetooth off shows the closed
     * panel; otherwise a permission dialog is shown and the permissions are requested.
     */
    fun getBluePermission1() {
        // 检查蓝牙相关权限
        if (checkSpecialPermission()) {
            // Permissions are granted now, so any earlier permanent-denial state no longer
            // applies.
            bleDeniedDontAskAgain = false
            if (!blueStat()) {
                mBinding.llBTClose.visible()
                mBinding.tvNumber.gone()
                return
            }
            btIsAllGranted1()
            return
        }

        // 权限未授予：先展示入场权限弹框
        val dialog = PermissionDialog.Build(mContext).setCanceledOnTouchOutside(false)
        val (purpose, reason) = permissionManager.blePermissionReason()
        dialog.setHintText(purpose, reason)
        dialog.show()

        // 若蓝牙权限此前被永久拒绝，直接走“前往设置”流程
        if (bleDeniedDontAskAgain) {
            showBleGoSettingsWithReason(dialog)
            return
        }

        // 首次申请蓝牙权限：订阅结果并统一处理
        permissionManager.clearPermissionResult()
        // The collector starts before requestPermissions is called, so the result cannot be
        // emitted before anything is listening.
        lifecycleScope.launch {
            val result = permissionManager.permissionResultFlow.filterNotNull().first()
            if (result.isAllGranted) {
                // 蓝牙权限首次被永久拒绝后，用户可能在系统设置中手动开启权限，这里重置为后续才走正常继续流程（而不是一直锁在“需手动开启权限弹框”里）
                bleDeniedDontAskAgain = false
                dialog.dismissDialog()
                btIsAllGranted1()
                showOpenBleDialog()
                return@launch
            }


            if (result.permanentlyDeniedPermissions.isNotEmpty()) {
                // 永久拒绝：记录状态并引导前往设置
                bleDeniedDontAskAgain = true
                BluetoothLog.i(permissionManager.bleGoSettingsTips())
                showBleGoSettingsWithReason(dialog)
                return@launch
            }

            // Reached when some permission was denied but none permanently; the dialog closes and
            // only a toast is shown.
            dialog.dismissDialog()
            BluetoothLog.i("有权限未开启")
            ToastUtils.show("有权限未开启")
        }

        // The permission request is sent last, after the result collector above is in place.
        permissionManager.requestPermissions(permissionManager.requestBluePermissions())
    }
}
