/*
 * Shows the pulse oximeter (blood oxygen ring) detail page for one device. The activity reads the
 * device ID from its launch or new intent and stores it in Compose state. It then points the
 * Bluetooth view model, the device manager and the oxy view model at that device and requests its
 * history. The Compose content draws the navigation graph only once that ID is non-blank, and the
 * graph hands the same activity-scoped view models to the main, member-binding and usage-guide
 * screens. The manager's page device ID is cleared when the activity is destroyed.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen.BloodOxygenRingBindMemberScreen
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen.BloodOxygenRingMainScreen
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen.BloodOxygenRingUsageGuideScreen
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen.PulseOximeterScreens

@AndroidEntryPoint
class PulseOximeterActivity : Hilt_PulseOximeterActivity() {

    @Inject
    lateinit var blueDeviceManager: BlueDeviceManager

    /**
     * These view models are scoped to the activity and passed down as parameters, so every
     * destination in the graph sees the same instances.
     */
    private val norveFenDeviceDetailOxyViewModel by viewModels<NorveFenDeviceDetailOxyViewModel>()
    private val pulseOximeterViewModel by viewModels<PulseOximeterViewModel>()

    private val bluetoothViewModel by viewModels<NorveFenDeviceDetailBluetoothViewModel>()

    /**
     * Stays empty until bindDevicePage accepts an ID; the content lambda reads it, so writing it
     * triggers recomposition with the new device.
     */
    private val pageDeviceIdState = mutableStateOf("")
    private val isFirstEnterState = mutableStateOf(false)

    /**
     * Ensures setBaseContent runs only once per instance; later device changes reach the UI
     * through the two state fields instead.
     */
    private var contentSet = false

    override fun initView(savedInstanceState: Bundle?) {
        Log.e("device_details", "initView")
        // 获取蓝牙权限
        getBluePermission()

        // Runs before content is set, so when the launch intent carries an ID the first
        // composition already has it.
        bindDevicePage(intent)

        if (!contentSet) {
            contentSet = true
            setBaseContent {
                val deviceId = pageDeviceIdState.value
                // Nothing is drawn while the ID is blank; a later write from bindDevicePage
                // recomposes this lambda and shows the graph.
                if (deviceId.isBlank()) {
                    return@setBaseContent
                }
                DeviceLog.i("进入脉搏血氧仪（血氧戒指）页面 deviceId=$deviceId")
                PulseOximeterNavigation(
                    deviceId = deviceId,
                    norveFenDeviceDetailOxyViewModel = norveFenDeviceDetailOxyViewModel,
                    pulseOximeterViewModel = pulseOximeterViewModel,
                    bluetoothViewModel = bluetoothViewModel,
                    isFirstEnter = isFirstEnterState.value,
                    blueDeviceManager = blueDeviceManager
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras rather than the
        // launch ones.
        setIntent(intent)
        DeviceLog.i("PulseOximeterActivity onNewIntent deviceId=${intent.getStringExtra("deviceId")}")
        // Content is already set, so switching devices here only updates state and reinitialises
        // the view models and manager.
        bindDevicePage(intent)
    }

    /** 从 Intent 取出设备 ID，更新页面状态并初始化蓝牙与数据 */
    private fun bindDevicePage(intent: Intent?) {
        val deviceId = intent?.getStringExtra("deviceId").orEmpty()
        // The literal string "null" counts as missing too; on rejection the previous device's
        // state is left unchanged.
        if (deviceId.isBlank() || deviceId == "null") {
            DeviceLog.i("PulseOximeterActivity bindDevicePage 忽略空 deviceId")
            return
        }
        // Comparing with true turns the nullable result into false when the intent is null.
        val isFirstEnter = intent?.getBooleanExtra("isFirstEnter", false) == true
        Log.e("LQZ", "绑定血氧戒指详情 pageDeviceId=$deviceId")
        pageDeviceIdState.value = deviceId
        isFirstEnterState.value = isFirstEnter

        // The Bluetooth view model is tagged with the "OXYRING" type and this ID. The manager then
        // refreshes its connection UI state and records this ID as the page's device.
        bluetoothViewModel.initDeviceType("OXYRING", deviceId)
        blueDeviceManager.refreshConnectionUiState()
        blueDeviceManager.setPageOxyRingDeviceId(deviceId)

        // The ID is set first, and history is requested afterwards.
        norveFenDeviceDetailOxyViewModel.initDeviceId(deviceId)
        norveFenDeviceDetailOxyViewModel.getHistoricalData()
    }

    override fun onDestroy() {
        // Clears the page device ID before the base class tears down.
        blueDeviceManager.clearPageOxyRingDeviceId()
        super.onDestroy()
    }
}

/**
 * Builds the page's navigation graph. Each destination gets the same nav controller and the view
 * models passed in, rather than resolving its own.
 */
@Composable
fun PulseOximeterNavigation(
    deviceId: String,
    norveFenDeviceDetailOxyViewModel: NorveFenDeviceDetailOxyViewModel,
    pulseOximeterViewModel: PulseOximeterViewModel,
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel,
    isFirstEnter: Boolean,
    blueDeviceManager: BlueDeviceManager
) {
//    子页面均在此导航图中列出
    val bloodOxygenRingNavController = rememberNavController()
    // Main screen transitions default to a 300 ms fade; the two sub-screens override this with a
    // 500 ms slide from the right edge.
    NavHost(
        bloodOxygenRingNavController, startDestination = PulseOximeterScreens.BloodOxygenRingMainScreen.route,
        enterTransition = { fadeIn(animationSpec = tween(300)) },
        exitTransition = { fadeOut(animationSpec = tween(300)) }
    ) {
        //主页
        composable(PulseOximeterScreens.BloodOxygenRingMainScreen.route) {
            BloodOxygenRingMainScreen(
                bloodOxygenRingNavController,
                deviceId,
                norveFenDeviceDetailOxyViewModel,
                bluetoothViewModel,
                pulseOximeterViewModel,
                isFirstEnter
            )
        }
        //绑定页
        composable(
            route = PulseOximeterScreens.BloodOxygenRingDeviceManagementScreen.route,
            arguments = listOf(navArgument("deviceId") { type = NavType.StringType }),
            //设置导航动画
            enterTransition = { slideInHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth } }
        ) { backStackEntry ->
            val deviceId = backStackEntry.arguments?.getString("deviceId")
            // The bind screen is only composed when the deviceId route argument is present. The
            // argument's value itself is not passed to the screen.
            if (deviceId != null) {
                BloodOxygenRingBindMemberScreen(
                    bloodOxygenRingNavController,
                    norveFenDeviceDetailOxyViewModel,
                    pulseOximeterViewModel,
                    blueDeviceManager
                )
            }
        }
        //使用指导页
        composable(
            route = PulseOximeterScreens.BloodOxygenRingUsageGuideScreen.route,
            arguments = listOf(navArgument("title") { type = NavType.StringType }),
            //设置导航动画
            enterTransition = { slideInHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth } }
        ) { backStackEntry ->
            val deviceId = backStackEntry.arguments?.getString("title")
            // The title argument, which may be null, is passed as the guide screen's second
            // parameter.
            BloodOxygenRingUsageGuideScreen(bloodOxygenRingNavController, deviceId,bluetoothViewModel)
        }
    }
}

/**
 * Resolves a Hilt view model scoped to the back stack entry of the graph's start destination, so
 * callers within the graph would share one instance. The lookup is remembered per entry, and the
 * !! throws if the graph has no start route.
 */
@Composable
private fun getSharedViewModel(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry,
): NorveFenDeviceDetailOxyViewModel {
//    ViewModel 绑定到导航图起始页的返回栈条目,以便各页面共享
    val navGraphRoute = remember(navBackStackEntry) {
        navController.getBackStackEntry(navController.graph.startDestinationRoute!!)
    }
    return hiltViewModel<NorveFenDeviceDetailOxyViewModel>(navGraphRoute)
}

@Preview(
    showBackground = true,
    widthDp = 340,
    heightDp = 690,
    device = "spec:width=400dp,height=890dp"
)
@Composable
fun PulseOximeterPagePreview() {
}
