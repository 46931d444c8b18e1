/*
 * Shows the detail screen for a device without smart features, as a Compose page hosted by a Hilt
 * activity. The activity reads the device id from its intent and passes it to the page. The page
 * hooks the view model into lifecycle events, so the id is set on create and historical data is
 * fetched again on every resume. Device info from the view model's state fills the shared details
 * layout. A dropdown entry opens an unbind confirmation, and a bottom entry opens usage help.
 */
package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import android.os.Bundle
import com.norvefen.uhealth.log.model.DeviceLog
import dagger.hilt.android.AndroidEntryPoint

@Composable
fun NoSmartDevicePage(deviceId: String, vm: NorveFenDeviceDetailViewModel = hiltViewModel(), aIFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel()) {
    val localContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isLoading = vm.isLoading.collectAsState()
    val deviceInformationBean = vm.deviceInformationBean.collectAsState()
    val arteriotonyCountStr = deviceInformationBean.value?.arteriotonyCount.takeUnless { it.isNullOrBlank() }?.toIntOrNull()
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer. onDispose removes the
    // observer so it does not outlive the composition.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // An observer added late still receives the missed events in order, ON_CREATE
                // first and ON_RESUME last. So initDeviceId always runs before the first
                // getHistoricalData.
                vm.initDeviceId(deviceId)
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                vm.getHistoricalData()
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // Kept across recompositions only; the dialog is driven entirely by this flag.
    var isShowUnbindDialog by remember {
        mutableStateOf(false)
    }

    val dropDownItems = listOf(
        DropdownMenuItem("解绑设备", onClick = {
            isShowUnbindDialog = true
        })
    )

    val bottomItems = listOf(
        BottomNavItem("使用帮助", onClick = {
            deviceInformationBean.value?.let {
                // Nothing happens on tap until device info has loaded, because of the null check
                // above.
                DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                    localContext,
                    it.sysModel,
                    it.firstCategoryName,
                    it.secondCategoryName
                )
            }
        })
    )

    // The second argument is true only once info has loaded. Until then the title shows "--" and
    // the model and serial show empty text.
    DeviceDetailsPage(deviceInformationBean.value?.secondCategoryName ?: "--",
        deviceInformationBean.value != null,
        deviceInformationBean.value?.sysModel ?: "",
        deviceInformationBean.value?.picturePath,
        isLoading.value,
        deviceId = deviceInformationBean.value?.sn ?: "",
        menuItems = dropDownItems,
        showDialog = isShowUnbindDialog,
        onDialogDismiss = {
            isShowUnbindDialog = false
        },
        onDialogConfirm = {
            isShowUnbindDialog = false
            vm.unbindDevice(deviceId, {

            },{
                (localContext as Activity).finish()
                // finish() does not end the lambda, so the toast still shows as the activity
                // closes.
                ToastUtils.show("解绑成功")
            })

        },
        bottomNavItems = bottomItems,
        ) {
    }
}

/**
 * Description : 非智能设备页面
 */
@AndroidEntryPoint
class NoSmartDeviceActivity : Hilt_NoSmartDeviceActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        setBaseContent {
            // This sits inside composable content, so it logs on each recomposition of this scope,
            // not just once.
            DeviceLog.i("进入非智能设备详情")
            NoSmartDevicePage(deviceId = deviceId)
        }
    }
}
