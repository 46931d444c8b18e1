/*
 * Process-wide holder of the floating-window state: visibility, position, the latest bload and
 * heart-rate values with their lists, and sync progress. Each is a read-only StateFlow over a
 * mutable one, and other code may also write the mutable ones. Window commands go to the
 * FloatButtonUtils stored in instances for the Activity that ActivityUtils reports as topmost, and
 * do nothing when there is no entry for it.
 */
package com.norvefen.uhealth.utils.floatbutton

import android.app.Activity
import android.util.Log

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.BindDevice

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object FloatButtonManager {
    /**
     * 悬浮按钮的可见状态，使用StateFlow实现响应式更新
     */
    private val _isFloatButtonVisible = MutableStateFlow(true)
    val isFloatButtonVisible = _isFloatButtonVisible.asStateFlow()

    /**
     * 悬浮按钮的位置状态，使用StateFlow实现响应式更新
     */
    private val _floatButtonPosition = MutableStateFlow(FloatButtonPosition())
    /**
     * The initial value comes from the FloatButtonPosition defaults, so it holds whatever
     * coordinates MyMkv had stored when this object was first used.
     */
    val floatButtonPosition = _floatButtonPosition.asStateFlow()

    var bindDevice: BindDevice ?= null
    /**
     * Commands only reach the entry keyed by the current top Activity, so each screen that shows
     * the button needs its own entry here.
     */
    val instances = HashMap<Activity, FloatButtonUtils>()


    val _bload = MutableStateFlow<Int>(0)
    val bload = _bload.asStateFlow()

    val _heartRate = MutableStateFlow<Int>(0)
    val heartRate = _heartRate.asStateFlow()

    /**
     * A StateFlow emits only when the new value differs from the old one, so publish changes by
     * assigning a new list; adding to the held list in place notifies no collector.
     */
    val _bloadList = MutableStateFlow<MutableList<Int>>(ArrayList())
    val bloadList = _bloadList.asStateFlow()

    val _heartRateList = MutableStateFlow<MutableList<Int>>(ArrayList())
    val heartRateList = _heartRateList.asStateFlow()

    val _isSyncData = MutableStateFlow(false)
    val isSyncData = _isSyncData.asStateFlow()

    /** 后台 BLE 拉取 + 本地 POST 流水线是否进行中。 */
    val _postBlePullPipelineActive = MutableStateFlow(false)
    val postBlePullPipelineActive = _postBlePullPipelineActive.asStateFlow()

    val _mSyncDataCount = MutableStateFlow(0)
    val mSyncDataCount = _mSyncDataCount.asStateFlow()

    val _mCurSyncCount = MutableStateFlow(0)
    val mCurSyncCount = _mCurSyncCount.asStateFlow()

    /**
     * The two values are set one after the other, so a collector of both flows can briefly see the
     * new total next to the old current count.
     */
    fun setSyncDataCount(value: Int, curValue: Int) {
        _mSyncDataCount.value = value
        _mCurSyncCount.value = curValue
    }

    fun updateSyncData(it: Boolean) {
        _isSyncData.value = it
    }

    /** 显示悬浮框；isFull 为 true 时同时切换为全屏。 */
    fun start(isFull: Boolean = true) {
        DeviceLog.i("启动悬浮框 isFull = $isFull")
        updateVisibleState(true)
        if (isFull) {
            toggleFullScreen()
        }
    }

    fun stop(){
        DeviceLog.i("关闭悬浮框")
        updateVisibleState(false)
    }


    /**
     * 切换为全屏模式
     * 功能：将当前顶层页面的悬浮按钮切换为全屏显示模式
     */
    fun toggleFullScreen() {
        // The safe call skips the toggle when there is no top Activity or no registered instance;
        // 300L is passed unchanged to FloatButtonUtils.
        instances.get(ActivityUtils.getTopActivity())?.toggleFullScreen(300L)
    }

    /**
     * 重新打开测量悬浮窗：悬浮框已隐藏时重新显示并全屏，否则直接切换为全屏。
     */
    fun reopenMeasuringFloatWindow() {
        // A hidden window is shown and switched to full screen through start(true); a visible one
        // only needs the switch.
        if (!_isFloatButtonVisible.value) {
            start(true)
        } else {
            toggleFullScreen()
        }
    }

    /**
     * 切换为非全屏模式（小窗模式）
     * 功能：将当前顶层页面的悬浮按钮切换为小窗显示模式
     */
    fun toggleCloseFullScreen() {
        instances.get(ActivityUtils.getTopActivity())?.toggleCloseFullScreen()
    }

    /**
     * 更新悬浮按钮的可见状态
     * 功能：控制悬浮按钮的显示和隐藏
     * @param isVisible: 布尔值，true表示显示，false表示隐藏
     */
    fun updateVisibleState(isVisible: Boolean) {
        Log.e("FloatButton", "updateVisibleState $isVisible")
        _isFloatButtonVisible.value = isVisible
    }

    /**
     * 更新悬浮按钮的位置
     * 功能：改变悬浮按钮在屏幕上的显示位置
     * @param x: 悬浮按钮在水平方向上的位置（像素值）
     * @param y: 悬浮按钮在垂直方向上的位置（像素值）
     */
    fun updatePosition(x: Float, y: Float) {
        // update does an atomic read-modify-write, so concurrent callers cannot lose each other's
        // change; this method keeps the coordinates in memory and does not write them to MyMkv.
        _floatButtonPosition.update { current ->
            current.copy(
                x = x,
                y = y
            )
        }
    }

    /**
     * 重置悬浮按钮的位置
     * 功能：将悬浮按钮恢复到默认位置
     */
    fun resetPosition() {
        // A new FloatButtonPosition reads float_button_x and float_button_y from MyMkv again, so
        // the reset goes to the last stored coordinates. Only when nothing is stored does it use
        // screen width minus 110 dp and screen height minus 250 dp, e.g. 1080 - 330 = 750 px
        // across if dp2px(110f) returns 330.
        _floatButtonPosition.value = FloatButtonPosition()
    }

    /**
     * 悬浮按钮位置数据类：使用data class简化实现，自动生成equals、hashCode等方法
     * 默认位置读取已保存的坐标，未保存时靠屏幕右下方
     * @property x 水平位置坐标（像素）
     * @property y 垂直位置坐标（像素）
     */
    data class FloatButtonPosition(
        val x: Float = MyMkv.getFloat("float_button_x", (ScreenUtils.getAppScreenWidth()).toFloat() - dp2px(110f)),  // 给悬浮窗留出边距,默认在右方
        val y: Float = MyMkv.getFloat("float_button_y", (ScreenUtils.getScreenHeight()).toFloat() - dp2px(250f)),  // 给悬浮窗留出边距,默认在下方
    )

}
