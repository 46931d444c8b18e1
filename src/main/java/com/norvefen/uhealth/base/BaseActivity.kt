/*
 * Base class for every screen. onCreate turns on edge-to-edge drawing and fixes the orientation.
 * It then runs a fixed sequence: setContentLayout, initView, optional EventBus registration, title
 * bar and status bar setup (initLayout), initClick, initData and httpSuccess. Subclasses supply
 * the layout and override these hooks. The setContentView overrides attach a bottom-inset listener
 * to the content view. The title bar and ImmersionBar config are looked up once and cached in
 * fields, and the loading dialog helper is created lazily. onDestroy undoes the EventBus
 * registration and removes the float button. Helpers cover login checks, keyboard hiding,
 * debounced clicks and routing from notification extras.
 */
package com.norvefen.uhealth.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.TitleBarAction
import com.norvefen.uhealth.dialog.LoadingUtils
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.floatbutton.FloatButtonUtils
import com.norvefen.uhealth.view.activity.LoginActivity
import com.norvefen.uhealth.view.activity.ReportActivity
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity
import com.norvefen.uhealth.view.activity.user.HealthReminderActivity

import org.greenrobot.eventbus.EventBus

/**
 * 所有的Activity的基类
 *
 */
abstract class BaseActivity : AppCompatActivity(), TitleBarAction {

    /* 上下文 */
    @get:JvmName("mContextValue")
    lateinit var mContext: Context

    /**
     * This explicit getter exists alongside the property, whose generated getter is renamed to
     * mContextValue so the two JVM signatures do not clash.
     */
    fun getMContext(): Context = mContext
    lateinit var mActivity: Activity
    /**
     * initData reads this inside onCreate, so a subclass that wants no float button must set it to
     * false before super.onCreate reaches initData, for example in a property initializer.
     */
    var showButtonFloat:Boolean = true

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Lazy, so the LoadingUtils helper is only built on the first showLoading or dismissLoading
     * call.
     */
    private val dialogUtils by lazy { LoadingUtils(this) }

    //初始化悬浮球工具管理器
    private var floatBtnUtils: FloatButtonUtils? = null

    /**
     * The order matters: content is set before initView looks up views, and initLayout runs after
     * both so getTitleBar can find the bar inside the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用 Edge-to-Edge
        enableEdgeToEdge()
        // 设置窗口不自动适配系统 Insets
        WindowCompat.setDecorFitsSystemWindows(window, false)

        mContext = this
        mActivity = this
        //锁定当前Activity的屏幕方向
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
             val orientation = this.windowManager.defaultDisplay.rotation;
        }else{
            this.requestedOrientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentLayout()
        initView(savedInstanceState)
        // 注册 EventBus
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBus.getDefault().register(this)
        }
        initLayout()
        initClick()
        initData()
        httpSuccess()
    }

    /**
     * 初始化标题栏
     */
    fun initLayout(){
        val titleBar = getTitleBar()
        titleBar?.setOnTitleBarListener(this) // 指定标题栏的点击监听器为当前 Activity 实现的 OnTitleBarListener 接口

        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {//返回当前界面是否需要执行 StatusBar 的相关操作
            getStatusBarConfig().init() // 初始化
            // 指定标题栏 View
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar)
            }
        }
    }

    /**
     * 设置处理系统边衬
     */
    override fun setContentView(layoutResID: Int) {
        // Both overloads go through setupEdgeToEdge, so any way of setting content, including a
        // binding root, gets the inset listener.
        super.setContentView(layoutResID)
        setupEdgeToEdge()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupEdgeToEdge()
    }

    private fun setupEdgeToEdge() {
        val contentView = findViewById<View>(android.R.id.content)
        // If the content frame cannot be found, no inset listener is installed.
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // For a 48 px navigation bar, bottom padding becomes 48 while the existing left,
                // top and right padding are kept.
                val bottomInset = insets.bottom

                // 只应用底部边距
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bottomInset
                )
                // Returning CONSUMED stops these insets from being passed on to child views.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /** 状态栏沉浸 */
    private var immersionBar: ImmersionBar? = null

    /**
     * 获取状态栏沉浸的配置对象
     */
    open fun getStatusBarConfig(): ImmersionBar {
        // Built on first use and reused afterwards, so a createStatusBarConfig override is called
        // at most once per activity instance.
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        return immersionBar!!
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this) // 初始化
            .statusBarDarkFont(isStatusBarDarkFont()) // 指定状态栏字体是深色还是浅色，默认为深色
            .navigationBarColor(R.color.white) // 指定导航栏背景颜色
            .autoDarkModeEnable(true, 0.2f) // 自动状态栏字体变色，必须指定状态栏颜色才可以自动变色
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected open fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * 返回状态栏字体深色模式
     */
    open fun isStatusBarDarkFont(): Boolean {
        // 返回真表示黑色字体
        return true
    }

    /**
     * 获取设置的布局
     */
    open fun setContentLayout() {
        setContentView(getLayoutResId())
    }

    open fun initClick() {}

    open fun initData() {
        // A subclass that overrides initData must call super to keep the float button.
        if(showButtonFloat) acInitFloatButton()
    }

    open fun httpSuccess() {}

    /**
     * 显示加载框
     */
    fun showLoading(){
        dialogUtils.showLoading() // 显示加载中
    }
    fun showLoading(msg: String){
        dialogUtils.showLoading(msg) // 显示加载中
    }
    fun showLoading(res: Int){
        // Resolves the string resource, then delegates to the text overload.
        val string = getString(res)
        showLoading(string)
    }
    /**
     * 隐藏加载框
     */
    fun dismissLoading(){
        dialogUtils.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解除 EventBus 注册
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBus.getDefault().unregister(this)
        }

        //销毁页面关闭悬浮球
        floatBtnUtils?.destroyFloatButton()
    }

    /** 标题栏对象 */
    private var titleBar: TitleBar? = null

    override fun setTitle(title: CharSequence?) {
        getTitleBar()?.title = title
    }

    override fun setTitle(titleId: Int) {
        getTitleBar()?.title = getString(titleId)
    }

    override fun getTitleBar(): TitleBar? {
        // Cached after the first non-null lookup; a null result is looked up again on the next
        // call.
        if (titleBar == null) {
            titleBar = obtainTitleBar(findViewById(android.R.id.content))
        }
        return titleBar
    }


    // 标题栏左边的TextView/ImageView被点击
    override fun onLeftClick(view: View) {
        super.onLeftClick(view)
        // By default, a left title bar click closes the screen.
        finish()
    }

    /**
     * Starts LoginActivity when no token is stored. Returns true only if the token is still empty
     * when re-read right after that; a stored token returns false without navigating.
     */
    fun isLogin():Boolean{
        if(MyMkv.getToken().isNullOrEmpty()){
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
        if(MyMkv.getToken().isNullOrEmpty()){
            return true
        }
        return false
    }

    /**
     * 隐藏输入法通用
     */
    fun hideSoftKeyboard(view:View) {
        val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        // Focus is cleared after hiding so the view no longer holds input focus.
        view.clearFocus()
    }

    /**
     *View扩展函数，用于设置视图的防重复单击事件
     *@param interval  防止重复点击的时间间隔，默认为500毫秒
     *@param listener  点击事件
     */
    fun View.setOnSingleClickListener(interval: Long = 500, listener: View.OnClickListener) {
        // The timestamp is captured per call, so each view keeps its own debounce state. With
        // interval 500, clicks at 1000 and 1600 fire, but one at 1300 is dropped because only 300
        // ms have passed. The first click always fires because the start value is 0.
        var lastClickTime = 0L
        setOnClickListener { view ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= interval) {
                lastClickTime = currentTime
                listener.onClick(view)
            }
        }
    }

    /**
     *获取虚拟按键高度
     *虚拟按键（导航栏）高度
     */
    open fun getNavigationBarHeight(): Int {
        var result = 0
        // Looks up the platform dimen by name; the method returns 0 when no such identifier
        // exists.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    // 设置导航栏样式文字深色
    open fun setNavigationBarStyle(isDarkIcons: Boolean) {
        val window: Window = window
        if (isDarkIcons) {
            // Dark icons set only the light-navigation bit. Light icons clear only the
            // light-navigation bit.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    /**
     * noticeType is compared against fixed string codes, and each matching branch opens one
     * screen; a missing or unmatched code does nothing. For example, code 2 or 9 opens
     * OxygenPlant4GActivity with equipmentId passed as deviceId, and code 1 opens ReportActivity
     * with reportId.
     */
    fun handleIntent() {
        // 获取从 Intent 传递的 data 数据
        val intent = getIntent() ?: return

         // 取值
            val notice = intent.getStringExtra("noticeType")
            val equipmentId = intent.getStringExtra("equipmentId")
            val reportId = intent.getStringExtra("reportId")
        if(notice == "5"){
            DeviceAgentActivityNavigator.gotoDeviceSyncActivity(mContext, "VENTILATOR")
        }
        if(notice == "4"){
            DeviceAgentActivityNavigator.gotoDeviceSyncActivity(mContext, "ARTERIOTONY")
        }
        if(notice == "3"){
            DeviceAgentActivityNavigator.gotoDeviceSyncActivity(mContext, "GLUCOSE")
        }
        if(notice == "2" || notice == "9"){
            val bundle = Bundle()
            bundle.putString("deviceId",equipmentId)
            ActivityUtils.startActivity(bundle,OxygenPlant4GActivity::class.java)
        }
        if(notice == "1"){
            val intent = Intent(mContext, ReportActivity::class.java)
            intent.putExtra("reportId",reportId)
            ActivityUtils.startActivity(intent)
        }
        if(notice == "6"){
            goNewUi("bloodPressure")
        }
        if(notice == "7"){
            goNewUi("bloodSugar")
        }
        if(notice == "8"){
            goNewUi("uricacid")
        }
        if(notice == "10" || notice == "11"){
            ActivityUtils.startActivity(HealthReminderActivity::class.java)
        }
    }

    /**
     * 通知栏点击进入具体测量界面
     */
    fun goNewUi(value:String){
        val intent = Intent(mContext, BodyIndexActivity2::class.java)
        intent.putExtra("dictLabel", value)
        // Passes the member id stored in MyMkv, so the measurement screen opens for the chosen
        // family member.
        intent.putExtra("FamilyUserId", MyMkv.memberChooseId)
        ActivityUtils.startActivity(intent)
    }

    /**
     * 初始化悬浮球
     */
    fun acInitFloatButton(){
       // Uses the instance from FloatButtonUtils.getInstance and stores it so onDestroy can remove
       // the button.
       val instance =  FloatButtonUtils.getInstance(this).apply {
            initFloatButton()
       }
        this.floatBtnUtils = instance
    }

    /**
     * 蓝牙权限通知
     */
    open fun btIsAllGranted(){

    }

}
