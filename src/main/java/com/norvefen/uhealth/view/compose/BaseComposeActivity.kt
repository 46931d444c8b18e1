package com.norvefen.uhealth.view.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import com.norvefen.uhealth.utils.floatbutton.FloatButtonUtils

/**
 * 项目 Compose 页面的基类，统一处理边到边显示、悬浮按钮与底部导航栏内边距。
 *
 * ### 继承链约定
 *
 * ```
 * ComponentActivity
 *   └─ BaseComposeActivity          // 处理边到边、悬浮按钮、内容包裹（本类）
 *        └─ BaseDeviceComposeActivity  // 蓝牙权限申请、蓝牙状态检测
 *             └─ XxxComposeActivity    // 具体设备 Activity
 * ```
 *
 * 完成以下初始化操作：
 * - 通过 [enableEdgeToEdge] 启用边到边，内容延伸至系统栏区域后由应用自行管理内边距。
 * - 子类在 [initView] 中调用 [setBaseContent] 设置 Compose 内容；内部自动用 [BaseScreen] 包裹，
 *   统一处理底部导航栏 inset。
 * - 可通过 [showButtonFloat] 控制是否显示悬浮按钮。
 *
 * 若直接调用 setContent，需自行处理底部 inset，否则可能被三大金刚键（返回/主页/多任务）挡住。
 *
 * 子类需实现 [initView]，在其中调用 [setBaseContent] 提供 UI，例如：
 *
 * ```kotlin
 * class MyDeviceActivity : BaseDeviceComposeActivity() {
 *
 *     override fun initView(savedInstanceState: Bundle?) {
 *         setBaseContent {
 *             MyDeviceScreen()
 *         }
 *     }
 * }
 * ```
 *
 * @see BaseDeviceComposeActivity 设备 Compose 页面基类，处理蓝牙权限与状态
 */
abstract class BaseComposeActivity : ComponentActivity() {
    var floatBtnUtils: FloatButtonUtils? = null

    /** 默认显示悬浮按钮；设为 false 以隐藏悬浮按钮 */
    var showButtonFloat: Boolean = true

    /**
     * Called once from onCreate after edge-to-edge is enabled; subclasses provide their UI here
     * through setBaseContent.
     */
    abstract fun initView(savedInstanceState: Bundle?)

    fun acInitFloatButton() {
        floatBtnUtils = FloatButtonUtils.getInstance(this).apply { initFloatButton() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled before initView so content set inside initView is already laid out behind the
        // system bars.
        enableEdgeToEdge()
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null when the float button was never initialized, for example when showButtonFloat
        // is false.
        floatBtnUtils?.destroyFloatButton()
    }

    /**
     * showButtonFloat is read when the composition runs, so set it before calling this for the
     * first frame to see it.
     */
    fun setBaseContent(content: @Composable () -> Unit) {
        setContent {
            if (showButtonFloat) {
                acInitFloatButton()
            }
            BaseScreen(content)
        }
    }
}
