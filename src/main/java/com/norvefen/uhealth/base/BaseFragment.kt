/*
 * Supplies a common fragment lifecycle whose subclasses fill in hooks. onCreateView delegates to
 * getContentView, and onViewCreated then stores the context and runs initView, optional EventBus
 * registration, initData, initClick and httpSuccess, in that order. Visibility changes arrive at
 * onFragmentVisible from setUserVisibleHint, onResume and onStop. The microphone permission flow
 * shows an explanation dialog and collects the permission result. A loading dialog is created on
 * first use.
 */
package com.norvefen.uhealth.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.dialog.LoadingUtils
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.utils.PermissionManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment:Fragment(){

    /**
     * Set in onViewCreated, so using it earlier throws.
     */
    lateinit var mContext:Context

    /**
     * Becomes true in onViewCreated, so setUserVisibleHint reports nothing before the view exists.
     */
    protected var mIsViewCreate:Boolean = false
    protected var TAG = this.javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    abstract fun getLayoutResId():Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mIsViewCreate = true
        mContext = requireContext()
        initView(view, savedInstanceState)
        // The isRegistered check keeps a second onViewCreated from registering twice, which
        // EventBus rejects with an exception.
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // These hooks run after initView and registration, so they can rely on views and
        // subscriptions.
        initData()
        initClick()
        httpSuccess()
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // setUserVisibleHint can arrive before the view is created; such calls are dropped instead
        // of forwarded.
        if (mIsViewCreate) {
            onFragmentVisible(isVisibleToUser)
        }
    }

    open fun onFragmentVisible(isVisibleToUser: Boolean){

    }

    open fun initData(){

    }
    open fun initClick(){

    }

    open fun httpSuccess(){

    }
    /*获取录音权限检查权限*/
    open fun micIsAllGranted() {
    }
    /**
     * When permission is already held, micIsAllGranted runs at once. Otherwise the result
     * collector is launched before the request is made.
     */
    fun getMicPermission() {

        if (!checkMicPermission()) {
            val build =
                PermissionDialog.Build(this.mContext).setCanceledOnTouchOutside(false)
            build.setHintText(
                    getString(R.string.permission_reason_record_audio),
                    getString(R.string.permission_reason_record_audio_title)
                )


            build.show()
            val permissionManager = PermissionManager.from(this)
            // 监听权限结果
            lifecycleScope.launch {
                // Null values are skipped. Each non-null result runs exactly one branch and then
                // closes the dialog.
                permissionManager.permissionResultFlow
                    .filterNotNull()
                    .collect { result ->
                        // 处理权限请求结果
                        when {
                            // Full grant is checked first, and permanent denial before partial
                            // denial, so the first matching case wins.
                            result.isAllGranted -> {
                                // 所有权限都已授予
                                micIsAllGranted()
                            }

                            result.permanentlyDeniedPermissions.isNotEmpty() -> {
                                // 有权限被永久拒绝，需引导用户到设置页
                                ToastUtils.show("您的授权已禁用,请到设置内开启")
                            }

                            else -> {
                                // 部分权限被拒绝
                                ToastUtils.show("有权限未开启")
                            }
                        }
                        build.dismissDialog()
                    }
            }
            // 请求所有缺失的权限
            permissionManager.requestPermissions(permissionManager.requestMicPermissions())
        }else{
            micIsAllGranted()
        }
    }

    //录音权限检查
    fun checkMicPermission():Boolean{
        // A new PermissionManager is obtained on every check.
        val permissionManager = PermissionManager.from(this)
        return permissionManager.checkPermissions(permissionManager.requestMicPermissions())
    }


    /**
     * Subclasses that keep a zero layout id must override this method, because inflating zero
     * fails.
     */
    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View{
        return inflater.inflate(getLayoutResId(), container, false)
    }




    override fun onResume() {
        super.onResume()
        // Only fragments marked visible report changes, so hidden pages get no callback.
        if (userVisibleHint) {
            onFragmentVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onFragmentVisible(false)
        }
    }
    /**
     * Created lazily on the first show or dismiss call; requireContext throws if the fragment is
     * detached.
     */
    private val dialogUtils: LoadingUtils by lazy {
        LoadingUtils(requireContext())
    }

    fun showLoading() {
        dialogUtils.showLoading()
    }

    fun showLoading(msg:String) {
        dialogUtils.showLoading(msg)
    }

    fun showLoading(res:Int) {
        showLoading(getString(res))
    }

    fun dismissLoading() {
        dialogUtils.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration mirrors the annotation check used at registration.
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
