/*
 * Runs the app's main screen: a three-page ViewPager (health, AI assistant, device) with a tab
 * indicator and a left drawer menu. initView sets first-launch flags, starts the push SDKs,
 * branches on whether a token is stored, builds the pages and registers a Bluetooth and screen
 * receiver. initData points BlueDeviceManager at the view model's device list and starts coroutine
 * collectors on the manager's connection and measurement flows. httpSuccess adds the LiveData
 * observers and the onConnectStat callback, which matches a connected MAC against the bound
 * devices by sn. EventBus string events drive scanning, page switching and TTS, and onDestroy
 * removes the forever observer and unbinds the manager.
 */
package com.norvefen.uhealth

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushCollectControl
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.base.BaseFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.FragmentPagerAdapter
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.blue.BluetoothStateReceive
import com.norvefen.uhealth.blue.getDeviceModelName
import com.norvefen.uhealth.blue.getDeviceTypeByName
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.blue.goSpeDeviceAdd
import com.norvefen.uhealth.blue.RingBleConnectLog
import com.norvefen.uhealth.databinding.ActivityMainBinding
import com.norvefen.uhealth.dialog.GiftDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.dialog.VersionProgressDialog
import com.norvefen.uhealth.dialog.VersionUploadDialog
import com.norvefen.uhealth.dialog.ZhiBiaoCardTipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.tts.TTSPlayUtils
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AppDebugLog
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DoubleClickExitDetector
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.SoftHideKeyBoardUtil
import com.norvefen.uhealth.utils.floatbutton.FloatButtonManager
import com.norvefen.uhealth.view.activity.LoginActivity
import com.norvefen.uhealth.view.fragment.DeviceFragment
import com.norvefen.uhealth.view.fragment.HealthFragment
import com.norvefen.uhealth.view.fragment.HomeFragment
import com.norvefen.uhealth.view.fragment.MainMenuLeftFragment
import com.norvefen.uhealth.viewModel.BlueViewModel
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.SettingViewModel
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.fat.BodyFat
import com.norvefen.uhealth.widget.ScaleTransitionPagerTitleView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding, BlueViewModel>() {
    /**
     * Assigned in initView; its adapter takes the tab count and titles from mDataList.
     */
    lateinit var commonNavigator: CommonNavigator
    /**
     * Assigned in initData; onBackPressed reads it, so initData must have run before the first
     * back press.
     */
    lateinit var exitDetector: DoubleClickExitDetector
    /**
     * Page order is fixed by initView: index 1 must stay HomeFragment, because setMainMenu,
     * setHistoryData and setCreatData cast getItem(1) to HomeFragment.
     */
    private var pagerAdapter: FragmentPagerAdapter<BaseFragment>? = null
    /**
     * Tab titles in page order: 0 health, 1 AI assistant, 2 device. The list size gives the tab
     * count, so it must match the number of fragments added to pagerAdapter.
     */
    private val mDataList = arrayListOf("健康", "AI助手", "设备")
    private val chatViewModel by viewModels<ChatViewModel>()
    @Inject
    lateinit var blueDeviceManager: BlueDeviceManager
    /**
     * Drawer width converted to pixels; onDrawerSlide multiplies it by the slide offset to shift
     * the main content.
     */
    val drawerWidth = 310f.dp2px()
    
    /**
     * Starts at 0; stateFlow below exposes the same value as a read-only StateFlow.
     */
    val healthReportUpStateFlow =
        MutableStateFlow<Int>(0)
    val stateFlow = healthReportUpStateFlow.asStateFlow()
    val settingViewModel by viewModels<SettingViewModel>()

    // 绑定设备变化后设为当前连接设备并进入设备详情
    private val bindDeviceObserver = Observer<BindDevice?> {
        // Null emissions are ignored. The observer is attached with observeForever in httpSuccess,
        // so it also fires while the activity is stopped, and it is removed in onDestroy.
        if (it != null) {
            blueDeviceManager.setConnectBindDevice(
                "bindDeviceObserver",
                it
            )
            goDeviceDetail(it, true)
            // Uses the indicator view only as a handler to post DeviceBindRunnable 1000 ms later,
            // after the detail screen has been opened.
            mBinding.MagicIndicator.postDelayed(
                DeviceBindRunnable(it, this),
                1000
            )
        }
    }

    /**
     * The stored token splits setup into two paths: a logged-in user gets push registration, a
     * notification check and handleIntent; a guest gets a tappable login banner. Pages, tabs, the
     * device fetch and the Bluetooth receiver are set up in both cases.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUtils.finishActivity(LoginActivity::class.java)
        // commit() writes synchronously before continuing, unlike apply().
        getSharedPreferences("789456123_norvefen", MODE_PRIVATE).edit()
            .putString("isFirst", "111").commit()
        // The guide overlay shows only on the first run, because the flag is set to true in the
        // same branch that shows it.
        if (!MMKV.defaultMMKV().getBoolean("guideStepStatus", false)) {
            MMKV.defaultMMKV().putBoolean("guideStepStatus", true)
            mBinding.guideStepView.visibility = View.VISIBLE
        } else {
            mBinding.guideStepView.visibility = View.GONE
        }

        initJiGuangLogin()
        MyMkv.putTTsPlaying(false)
        // The card tips dialog appears once for a logged-in user; cardPopShow is set right after
        // show(), so later launches skip it.
        if (!MyMkv.getToken()
                .isNullOrBlank() && !MMKV.defaultMMKV().getBoolean("cardPopShow", false)
        ) {
            val build = ZhiBiaoCardTipsDialog.Build(mContext)
            build?.setGravity(Gravity.BOTTOM)
            build?.setCanceledOnTouchOutside(false)
            build?.setBackgroundDimEnabled(false)
            build?.show()
            MMKV.defaultMMKV().putBoolean("cardPopShow", true)
        }
        if (!MyMkv.getToken().isNullOrBlank()) {
            // 获取极光推送注册Id
            val registrationId = JPushInterface.getRegistrationID(mContext)
            mViewModel.registerPush(registrationId!!)
            // 检查是否打开通知
            checkNotificatPermission()
            handleIntent()
        } else {
            mBinding.tvNoLogin.visible()
            // preLogin starts the login. Its result arrives through loginLiveData, observed in
            // httpSuccess, which stores the credentials and restarts MainActivity.
            mBinding.tvNoLogin.onClick {
                showLoading()
                preLogin()
            }
        }
        // 展示视图
        pagerAdapter = FragmentPagerAdapter<BaseFragment>(this)
        pagerAdapter?.addFragment(HealthFragment.newInstance())
        pagerAdapter?.addFragment(HomeFragment.newInstance())
        pagerAdapter?.addFragment(DeviceFragment.newInstance())
        mBinding.viewpager.adapter = pagerAdapter
        commonNavigator = CommonNavigator(mContext)
        // adjustMode makes the three titles share the indicator's width instead of scrolling.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(mContext)
                scaleTransitionPagerTitleView.text = mDataList[index]
                scaleTransitionPagerTitleView.normalColor = Color.parseColor("#88ffffff")
                scaleTransitionPagerTitleView.selectedColor = Color.parseColor("#ffffff")
                // A tap only changes the ViewPager page; the page change listener registered below
                // then updates the indicator.
                scaleTransitionPagerTitleView.onClick { mBinding.viewpager.currentItem = index }
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
                scaleTransitionPagerTitleView.setTypeface(null, Typeface.BOLD)
                return scaleTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 12 dp line under the selected title instead of one
                // sized to the text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 12.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                // The line accelerates as it leaves one tab and decelerates as it arrives at the
                // next.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FFFFFF"))
                return indicator
            }
        }
        mBinding.MagicIndicator.navigator = commonNavigator
        // The listener receives both the indicator and this activity, so page events reach them.
        mBinding.viewpager.addOnPageChangeListener(
            ViewPagerPageChangeListener(
                mBinding.MagicIndicator,
                this
            )
        )
        // Restores the page saved under "position". It falls back to 0, the health page, when
        // nothing is stored.
        changeFragment(MyMkv.getInt("position", 0))

        // 主菜单
        mBinding.ivMainMenu.onClick {
            setMainMenu()
        }

        AppDebugLog.i("MainActivity.initView before getDevice")
        // Loads the bound device list. onConnectStat matching and bindDeviceListProvider later
        // read this list through mViewModel.deviceList.
        mViewModel.getDevice()
        AppDebugLog.i("MainActivity.initView after getDevice")

        //  手机蓝牙开关监听
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(BluetoothStateReceive(), filter)
        if (checkSpecialPermission()) {
            // 主页打开直接检测蓝牙未开启
            BluetoothLog.i("主页面检测到蓝牙未开启")
            getBluePermission()
        }
        // Applies the keyboard helper to this activity's window.
        SoftHideKeyBoardUtil.assistActivity(this)
        AppHelper.startApp()
        // 用户设备记录上传
        mViewModel.userDeviceUpdate()
    }

    /**
     * post is a page index from 0 to 2. Setting currentItem also fires the page change listener,
     * which moves the indicator.
     */
    fun changeFragment(post: Int) {
        mBinding.viewpager.currentItem = post
    }

    override fun initData() {
        super.initData()
        // The lambda reads deviceList each time it is called, so the manager always sees the
        // current list. It gets an empty list while the LiveData has no value.
        blueDeviceManager.bindDeviceListProvider = { mViewModel.deviceList.value.orEmpty() }
        exitDetector = DoubleClickExitDetector(mContext)
        MyMkv.clearDeviceAddState()
        // Each collector runs in lifecycleScope, so all of them are cancelled when the activity is
        // destroyed.
        bluetoothObserver()
        chatViewModel.getAiSmartData()
        mViewModel.getDictType()

        mBinding.mDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // slideOffset runs from 0 (closed) to 1 (open). At 0.5 the content shifts by half
                // of drawerWidth; fully open, it shifts by the whole width and sits beside the
                // drawer.
                val moveFactor = drawerWidth * slideOffset
                mBinding.mainContent.translationX = moveFactor
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        settingViewModel.getAppVersionInfo()
        
        // 在app启动时清理过期缓存
        lifecycleScope.launch {
            com.norvefen.uhealth.file.FileCacheManager.clearExpiredCache(this@MainActivity)
            // 清理过期日志缓存
            com.norvefen.uhealth.file.FileCacheManager.clearExpiredCache(
                this@MainActivity,
                File(com.norvefen.uhealth.log.LogFileUtils.getLogPath(this@MainActivity))
            )
        }
    }

    /**
     * Starts one coroutine per flow. isBluetoothConnect and connectBindDevice each have two
     * independent collectors: an inline one here that logs and shows toasts, and a dedicated
     * collector object given this activity.
     */
    @SuppressLint("MissingPermission")
    fun bluetoothObserver() {
        // 本次监听实例内曾见过「未连接」；仅当其后再出现「已连接」时提示（冷启动上来就有已连接不算重连）
        var ringBleWasConnected = false
        lifecycleScope.launch {
            blueDeviceManager.isBluetoothConnect.collect { isConnected ->
                RingBleConnectLog.i(
                    "isBluetoothConnect 变化 isConnected=$isConnected activeType=${blueDeviceManager.activeBleDeviceType} " +
                            blueDeviceManager.diagnosticSnapshot()
                )
                if (!isConnected) {
                    ringBleWasConnected = true
                }
                // Toasts appear only while the active BLE device type is "OXYRING"; other types
                // are only logged.
                if (blueDeviceManager.activeBleDeviceType == "OXYRING") {
                    if (ringBleWasConnected && isConnected) {
                        AtyUtils.showToast(
                            this@MainActivity,
                            "蓝牙已重新连接",
                            Gravity.BOTTOM
                        )
                    }
                    if (!isConnected) {
                        AtyUtils.showToast(
                            this@MainActivity,
                            "蓝牙连接断开",
                            Gravity.BOTTOM
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            blueDeviceManager.connectBindDevice.collect { device ->
                RingBleConnectLog.i(
                    "connectBindDevice 变化 device=${device?.let { "id=${it.id} sn=${it.sn} type=${it.type}" } ?: "null"} " +
                            blueDeviceManager.diagnosticSnapshot()
                )
                // A null device is logged and then skipped, so no toast is shown.
                device ?: return@collect
                // The message names the device model twice: once as connected, and once as the
                // entry to open under the device tab.
                AtyUtils.showToast(
                    this@MainActivity,
                    "已连接${getDeviceModelName(device.type)}设备，更多操作可以点击“设备”-“${
                        getDeviceModelName(
                            device.type
                        )
                    }”进行了解更多",
                    Gravity.BOTTOM
                )
            }
        }
        lifecycleScope.launch { blueDeviceManager.connectBindDevice.collect(BindDeviceCollector(this@MainActivity)) }
        // The collector gets its own fresh BooleanRef, starting at false, separate from
        // ringBleWasConnected above.
        lifecycleScope.launch { blueDeviceManager.isBluetoothConnect.collect(BleDisconnectCollector(kotlin.jvm.internal.Ref.BooleanRef(), this@MainActivity)) }
        lifecycleScope.launch {
            // Each measurement flow below, from the glucose, urine, blood pressure, oximeter,
            // thermometer and two scale repositories, is handed to its own collector bound to this
            // activity.
            blueDeviceManager.glucoseBluetoothRepository.glucoseDataStateFlow.collect(GlucoseDataCollector(this@MainActivity))
        }
        lifecycleScope.launch {
            blueDeviceManager.glucoseBluetoothRepository.urineDataStateFlow.collect(UrineDataCollector(this@MainActivity))
        }
        lifecycleScope.launch {
            blueDeviceManager.bPBluetoothRepository.bloodPressureStateFlow.collect(BpDataCollector(this@MainActivity))
        }
        lifecycleScope.launch {
            blueDeviceManager.oximeterBluetoothRepository.oxyDeviceCheckingStateFlow.collect(BloodOxygenDataCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            blueDeviceManager.hTSBluetoothRepository.thermometerEventFlow.collect(DeviceEventCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            blueDeviceManager.scaleBluetoothRepository.fatDataStateFlow.collect(BodyFatCollector(this@MainActivity))
        }

        lifecycleScope.launch {
            // 新体脂秤
            blueDeviceManager.newScaleBluetoothRepository.ppBodyBaseModelEventFlow.collect(BodyModelEventCollector(this@MainActivity))
        }
    }

    /**
     * 进入主菜单
     */
    fun setMainMenu() {
        // The drawer is not opened when isLogin() returns true.
        if (isLogin()) {
            return
        }
        // The cast relies on page 1 being HomeFragment; any other fragment at that index throws
        // ClassCastException.
        val homeFragment = (pagerAdapter?.getItem(1) as HomeFragment)
        // While the chat fragment's sseState equals its SSE_STATE_START value, the drawer stays
        // closed and a toast asks the user to wait for the model's reply.
        if (homeFragment?.chatFragment?.sseState == homeFragment?.chatFragment?.SSE_STATE_START) {
            ToastUtils.show("请等待大模型回复结束")
            return
        }
        mBinding.mDrawerLayout.openDrawer(Gravity.LEFT)
        // Unlocks the drawer so it can also be swiped after opening.
        mBinding.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT)
        // The menu fragment is looked up by its container id, and its data is reloaded on every
        // open.
        val mineFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_leftmenu) as MainMenuLeftFragment
        mineFragment.getDataList()
    }

    /**
     * 关闭左侧菜单
     */
    fun closeMainMenu() {
        mBinding.mDrawerLayout.closeDrawer(Gravity.LEFT)
    }

    override fun btIsAllGranted() {
        super.btIsAllGranted()
        // Starts the BLE service only after every Bluetooth permission has been granted.
        blueDeviceManager.startBleService()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Saves each non-null credential, then starts a new MainActivity and finishes this one, so
        // initView runs again with a token.
        mViewModel.loginLiveData.observe(this) {
            it?.token?.let { token -> MyMkv.putToken(token) }
            it?.userId?.let { userId -> MyMkv.putUserId(userId) }
            it?.phonenumber?.let { phoneNumber -> MyMkv.putPhoneNumber(phoneNumber) }
            dismissLoading()
            ActivityUtils.startActivity(MainActivity::class.java)
            finish()
        }

        // observeForever keeps this observer attached regardless of lifecycle state; onDestroy
        // removes it.
        mViewModel.bindDevice.observeForever(bindDeviceObserver)
        blueDeviceManager?.onConnectStat = { name, address ->
            if (address.isNotEmpty()) {
                val type = getDeviceTypeByName(name)
                // Strips the colons, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", the form
                // compared with each device's sn.
                val formatedAdr = address.replace(":", "")
                RingBleConnectLog.i(
                    "onConnectStat 回调 name=$name type=$type mac=$address activeType=${blueDeviceManager.activeBleDeviceType} " +
                            blueDeviceManager.diagnosticSnapshot()
                )
                var isBind = false
                // The loop does not stop at the first hit. Every bound device whose non-empty sn
                // matches becomes the connect device in turn, so the last match wins.
                mViewModel.deviceList.value?.forEach {
                    if (AtyUtils.isStringNotEmpty(it.sn) && it.sn == formatedAdr) {
                        isBind = true
                        // 连接的是已绑定设备，则把它设为当前连接设备
                        blueDeviceManager.setConnectBindDevice("onConnectStat_matched", it)
                        // A ring connects in the background: it only starts the float button.
                        // Every other matched type opens its detail screen.
                        if (it.type == "OXYRING") {
                            RingBleConnectLog.i(
                                "onConnectStat 后台戒指连接成功 不跳转详情 id=${it.id} sn=${it.sn}"
                            )
                            FloatButtonManager.start()
                        } else {
                            DeviceLog.i("自动连接进入设备详情，list = ${mViewModel.deviceList.value} device = $it")
                            RingBleConnectLog.i(
                                "onConnectStat 匹配已绑设备 type=${it.type} id=${it.id} sn=${it.sn} 将跳转详情"
                            )
                            goDeviceDetail(it, false, true)
                        }
                    }
                }

                // For an unmatched device, a ring goes through the special add flow with the raw
                // colon address; any other type is added directly through addBtDevice.
                if (!isBind) {
                    val addType = getDeviceTypeByName(name)
                    // Builds log text such as "OXYRING:AABBCCDDEEFF,…", one type:sn pair per bound
                    // device. It is null when the list has no value.
                    val bindListSn =
                        mViewModel.deviceList.value?.joinToString(",") { "${it.type}:${it.sn}" }
                    RingBleConnectLog.i(
                        "onConnectStat 未匹配已绑设备 name=$name type=$addType mac=$formatedAdr deviceListCount=${
                            mViewModel.deviceList.value?.size ?: 0
                        } bindListSn=[$bindListSn]"
                    )
                    DeviceLog.i("检测到新的设备，自动添加")
                    if (addType == "OXYRING") {
                        goSpeDeviceAdd(
                            mContext,
                            name,
                            address
                        )
                    } else {
                        mViewModel.addBtDevice(
                            name,
                            address
                        )
                    }
                }
            }
        }
        settingViewModel.versionBeanLiveData.observe(this) { versionBean ->
            versionBean?.let {
                val info = packageManager.getPackageInfo(packageName, 0)
                val versionCode = info.versionCode
                // The dialog shows only when the installed versionCode is lower than the server's,
                // for example 12 against 13.
                if (versionCode < it.versionCode!!) {
                    val build = VersionUploadDialog.Build(mContext).setGravity(Gravity.CENTER)
                    build.setCanceledOnTouchOutside(false)
                    build.setVersionInfo(it.version, it.note)
                    build.setCancelable(false)
                    // isMust equal to "0" shows the skip button; any other value hides it, and
                    // since the dialog is not cancelable, the user must update.
                    if (versionBean.isMust == "0") {
                        build.setNoUpdateButton(View.VISIBLE)
                    } else {
                        build.setNoUpdateButton(View.GONE)
                    }
                    build.setOnItemClickListener(UploadItemClickListener(this, build, it))
                    build.show()
                }
            }

        }
    }

    /**
     * The dialog's result callback cancels the download job. Progress values rewrite the label,
     * for example 42 gives the "downloading update 42%" text, and the dialog closes only when the
     * value is exactly 100.
     */
    fun showDownDialog(url: String) {
        val build = VersionProgressDialog.Build(mContext).setGravity(Gravity.CENTER)
            .getResult {
                settingViewModel.cancelProgressUrlJob()
            }
        build.setCanceledOnTouchOutside(false)
        build.setCancelable(false)
        build.show()
        settingViewModel.downLoadApkFile(url, mContext)
        settingViewModel.progressLiveData.observe(this) {
            build.getText().text = "正在下载更新$it%..."
            if (it == 100) {
                build.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the add-device flag each time the screen returns to the foreground.
        MyMkv.putAddDeviceStat(false)
        mViewModel.getDictType("ttsType") {
            // Only the first dictionary entry's value is stored as ttsResource; an empty result
            // keeps the previous value.
            if (AtyUtils.isListNotEmpty(it)) {
                MyMkv.initialize().putString("ttsResource", it[0].dictValue);
            }
        }
    }

    /**
     * Delivered on the main thread. Each string is checked against four fixed values and matches
     * at most one; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String) {
        // 在这里根据蓝牙状态。进行监听
        if (string == "bleP_off") {
            blueDeviceManager.stopScanBleDevice()
        }
        if (string == "bleP_on") {
            blueDeviceManager.scanBleDevice()
        }
        if (string == "打开健康报告") {
            // Switches to page 0, the health page.
            changeFragment(0)
        }
        if (string == "CLOSE_TTS") {
            TTSPlayUtils.getInstance().stopHandlerThread()
        }
    }

    /**
     * A null or blank id does nothing; otherwise the chat fragment on page 1 loads that history.
     */
    fun setHistoryData(chatListId: String?) {
        chatListId?.let {
            if (!it.isNullOrBlank()) {
                (pagerAdapter?.getItem(1) as HomeFragment)?.chatFragment?.loadChatHistory(it)
            }
        }
    }

    /**
     * A blank id clears the saved chat and starts a new one. Otherwise two checks apply
     * independently: the saved chat record is cleared when its initChatId matches, and a new chat
     * starts when the open chat's initChatId matches. Both can happen for the same id.
     */
    fun setCreatData(chatId: String) {
        val homeFragment = (pagerAdapter?.getItem(1) as HomeFragment)
        if (chatId.isBlank()) {
            MyMkv.clearChatId()
            homeFragment.mBinding.llRestore.llRestoreHistory.gone()
            homeFragment.creatNewChart()
            return
        }
        if (MyMkv.getChatSaveBean()?.initChatId == chatId) {
            MyMkv.clearChatId()
            homeFragment.mBinding.llRestore.llRestoreHistory.gone()
        }
        if (homeFragment.chatFragment.initChatId == chatId) {
            homeFragment.creatNewChart()
        }
    }

    /**
     * Wake-up, debug, geofence, smart push and collection settings are applied before the three
     * init calls; the registration id is logged last.
     */
    private fun initJiGuangLogin() {
        // 允许自动唤醒
        JCollectionAuth.enableAutoWakeup(this, true);
        // 调试开关，设置为true时，可以打印sdk日志。
        JVerificationInterface.setDebugMode(false);
        // 禁用地理位置推送
        JPushInterface.setGeofenceEnable(mContext, false);
        // 关闭jpush智能推送
        JPushInterface.setSmartPushEnable(mContext, false);
        // 关闭不主动收集的信息字段
        val entity = JPushCollectControl.Builder().ssid(false).bssid(false).wifi(false).cell(false).build()
        JPushInterface.setCollectControl(mContext, entity);
        JCoreInterface.init(mContext, true);
        JVerificationInterface.init(this);
        JPushInterface.init(mContext);
        LogT.i("RegistrationID:" + JPushInterface.getRegistrationID(mContext))
    }

    override fun onBackPressed() {
        // super is not called. The activities are finished only when the detector's click()
        // returns true.
        if (exitDetector.click()) {
            ActivityUtils.finishAllActivities()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard from the main content whenever the screen pauses.
        hideKeyboard(mBinding.mainContent)
    }

    fun showEvaluation() {
        // The dialog shows only when isShowEvaluation() is true and isContinuous7Days() is false.
        if (MyMkv.isShowEvaluation() && !AtyUtils.isContinuous7Days()) {
            val build = GiftDialog.Build(mContext)
            build.subMite {
                // On success the feedback submission shows a toast and closes the dialog;
                // ShowEvaluationDismissListener runs on every dismissal.
                mViewModel.systemFeedBackAdd(it) {
                    ToastUtils.show("提交成功!")
                    build.dismiss()
                }
            }.addOnDismissListener(ShowEvaluationDismissListener())
            build.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects first, then removes the forever observer so the view model no longer holds
        // this activity, then unbinds the manager.
        mViewModel.disconnect()
        mViewModel.bindDevice.removeObserver(bindDeviceObserver)
        blueDeviceManager.unbind(this)
    }

    fun checkNotificatPermission() {
        // 是否打开通知
        val notificatationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager;
        val isOpened = notificatationManager.areNotificationsEnabled();
        // The prompt appears only when notifications are off and isShowNoticeTime() allows it.
        if (!isOpened && MyMkv.isShowNoticeTime()) {
            val build = TipsDialog.Build(mContext).getResult {
                // Opens this app's notification settings page, identified by EXTRA_APP_PACKAGE.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            }
            build.setCanceledOnTouchOutside(false)
            build.setText("是否打开应用的通知？", "打开")
            // NoticeTimeDismissListener runs on every dismissal, whether or not the user opened
            // settings.
            build.addOnDismissListener(NoticeTimeDismissListener())
            build.show()
        }
    }

}
