/*
 * Shows the user's bound devices in a list and marks which one counts as connected over Bluetooth.
 * Connection flows from BlueDeviceManager and the SpO2 connected-serial set from the shared
 * BlueViewModel are pushed into DeviceListAdapter. The device-list LiveData fills the adapter and
 * switches between the list and the empty view. Resume, pull-to-refresh and a "deviceRefresh"
 * EventBus message each re-query devices through getDevice(true).
 */
package com.norvefen.uhealth.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.norvefen.uhealth.adapter.DeviceListAdapter
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.databinding.LayoutDeviceFragmentBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.network.netty.NetworkMonitor
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AppDebugLog
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.adddevice.AddDeviceActivity
import com.norvefen.uhealth.viewModel.BlueViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@BindEventBus
@AndroidEntryPoint
class DeviceFragment : Hilt_DeviceFragment<LayoutDeviceFragmentBinding>() {

    @Inject
    lateinit var blueDeviceManager: BlueDeviceManager

    /**
     * Assigned in initView from the activity's ViewModelProvider, so it is shared with the host
     * activity. Every later use assumes initView has already run.
     */
    lateinit var mViewModel : BlueViewModel
    /**
     * Scoped to this fragment rather than the activity, and created on first access in initView.
     */
    private val familyViewModel: FamilyViewModel by lazy {
        ViewModelProvider(this).get(FamilyViewModel::class.java)
    }

    val mAdapter = DeviceListAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(requireActivity()).get(BlueViewModel::class.java)
        // Both set to false so item content may draw outside its bounds and into the RecyclerView
        // padding.
        mBinding.recyclerView.clipChildren = false
        mBinding.recyclerView.clipToPadding = false
        mBinding.recyclerView.adapter = mAdapter
        //观察并显示蓝牙连接状态
        observeBluetoothConnectionState()
        // 首次加载家庭成员列表
        familyViewModel.queryMemberList()
    }

    /**
     * 观察蓝牙连接状态并更新UI
     */
    private fun observeBluetoothConnectionState() {
        //观察蓝牙连接状态变化
        viewLifecycleOwner.lifecycleScope.launch {
            blueDeviceManager.isBluetoothConnect.collect { isConnected ->
                applyBluetoothConnectionState(isConnected)
            }
        }
        //观察连接的设备变化
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted device is ignored. The state is recomputed because the result also
            // depends on which device is bound, so a device change with an unchanged connect flag
            // still updates the list.
            blueDeviceManager.connectBindDevice.collect {
                applyBluetoothConnectionState(blueDeviceManager.isBluetoothConnect.value)
            }
        }
    }

    /**
     * 更新蓝牙连接状态到UI（OXYRING 设备还需已绑定且协议匹配）
     */
    private fun applyBluetoothConnectionState(isConnected: Boolean) {
        val bind = blueDeviceManager.connectBindDevice.value
        val gattOk = blueDeviceManager.isGattLinked()
        // For example, flag true with GATT linked gives true for a non-OXYRING bind or a null
        // bind, since null type is not "OXYRING". For an OXYRING bind that is not matched, the
        // result is false.
        val effective = isConnected && gattOk &&
                (bind?.type != "OXYRING" || blueDeviceManager.isOxyRingBleMatchedBind())
        mAdapter.updateBluetoothConnectionState(bind, effective)
    }

    /** 刷新连接状态并同步到UI */
    private fun refreshBluetoothConnectionUi() {
        // Runs before the value is read, so the read happens after whatever this call updates.
        blueDeviceManager.refreshConnectionUiState()
        applyBluetoothConnectionState(blueDeviceManager.isBluetoothConnect.value)
    }

    override fun initClick() {
        super.initClick()
        mBinding.ivAddDevice.onClick {
            ActivityUtils.startActivity(AddDeviceActivity::class.java)
        }
        mBinding.ivAdd.onClick {
            ActivityUtils.startActivity(AddDeviceActivity::class.java)
        }
        mBinding.llEmpty.onClick {
            ActivityUtils.startActivity(AddDeviceActivity::class.java)
        }

        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            refreshBluetoothConnectionUi()
            // The spinner closes on a fixed delay, not when getDevice returns.
            mBinding.refreshLayout.finishRefresh(1000)
            mViewModel.getDevice(true)
        }
    }

    override fun initData() {
        super.initData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and restarts collection each time
            // it returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.oxygenSpo2ConnectedSnSet.collect { sns ->
                    if (mAdapter.oxygenSpo2ConnectedSnSet == sns) return@collect
                    mAdapter.oxygenSpo2ConnectedSnSet = sns
                    // Posted to the RecyclerView's queue so the refresh runs after current work
                    // instead of inline.
                    mBinding.recyclerView.post { mAdapter.refreshOxygenItems() }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppDebugLog.i("DeviceFragment.onResume")
        refreshBluetoothConnectionUi()
        mViewModel.ensureOxygenSpo2ConnectionMonitor()
        mViewModel.applyOxyRingUnreadHints()
        mViewModel.getDevice(true)
    }

    fun getBluePermission() {
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkMonitor.getInstance(mContext).unregister()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.deviceList.observe(this ) {
            it?.let {
                // A fresh ArrayList hands submitList a new list instance on each emission.
                // notifyDataSetChanged then forces every row to rebind.
                mAdapter.submitList(ArrayList(it))
                mAdapter.notifyDataSetChanged()
                mBinding.recyclerView.post { mAdapter.refreshOxygenItems() }
            }
            // Reapplied after each list change so newly bound rows receive the current connection
            // state.
            applyBluetoothConnectionState(blueDeviceManager.isBluetoothConnect.value)
            // With no devices, llEmpty is shown, and clicking it opens AddDeviceActivity.
            if (AtyUtils.isListNotEmpty(it)) {
                mBinding.frlDevice.visible()
                mBinding.llEmpty.gone()
            } else {
                mBinding.frlDevice.gone()
                mBinding.llEmpty.visible()
            }
        }
        familyViewModel.memberListLiveData.observe(this) { uiState ->
            mAdapter.updateFamilyUsers(uiState?.memberList ?: emptyList())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(msg: String) {
        // Any other string posted on the bus is ignored here.
        if (msg == "deviceRefresh") {
            mViewModel.applyOxyRingUnreadHints()
            mViewModel.getDevice(true)
        }
    }

    companion object {
        fun newInstance() = DeviceFragment()
    }
}
