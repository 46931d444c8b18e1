/*
 * Adds view binding to BaseActivity. setContentLayout, which BaseActivity.onCreate calls, reads
 * the concrete binding class from the subclass's generic superclass. It invokes that class's
 * static inflate(LayoutInflater) by reflection and sets the resulting root as content, so no
 * layout resource id is used. preLogin runs a pre-login check, stores its outcome in MMKV, then
 * clears stored user data and sends the user to the login screen.
 */
package com.norvefen.uhealth.base

import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.LoginActivity

import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * 所有数据绑定Activity的基类
 */
abstract class BaseDataBindActivity<DB : ViewBinding> : BaseActivity() {

    @get:JvmName("mBindingValue")
    lateinit var mBinding: DB

    fun getMBinding(): DB = mBinding

    /**
     * Requires the activity's direct superclass to be BaseDataBindActivity with a concrete binding
     * type argument; otherwise the ParameterizedType or Class cast fails.
     */
    override fun setContentLayout() {
        // 获取加载对象，得到对象之后可以拿去执行他的方法
        @Suppress("UNCHECKED_CAST")
        mBinding = (this.javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] // 获取当前类的泛型的数组
            .let {
                it as Class<DB>
                // inflate is static, so the receiver passed to invoke is ignored.
                val method = it.getDeclaredMethod("inflate", LayoutInflater::class.java)
                //强转为DB对象
                method.invoke(this, layoutInflater)!! as DB
            }
        // 设置ContentLayout，相当于在onCreate中调用
        setContentView(mBinding.root)
        LogT.i("Clicked: ${this.javaClass.name}")
    }

    /**
     * Returns 0 because setContentLayout here never reads a layout resource id.
     */
    override fun getLayoutResId() = 0

    /**
     * 预登录，记录结果后清空本地数据并跳转登录页
     */
    fun preLogin(){
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                JVerificationInterface.preLogin(
                    mContext, 5000
                ) { code: Int, content: String?, operator: JSONObject? ->
                    LogT.i("$code-----$content------$operator")
                    // Only code 7000 stores true. Whatever the code, the callback then clears all
                    // data, opens login and hides the loading dialog.
                    if (code == 7000){
                        MMKV.defaultMMKV().putBoolean("preLogin", true)
                    }else{
                        MMKV.defaultMMKV().putBoolean("preLogin", false)
                    }
                    MyMkv.clearAll()
                    ActivityUtils.startActivity(LoginActivity::class.java)
                    ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                    dismissLoading()
                }
            }
        }
    }
}
