/*
 * Builds the fragment's view by inflating the ViewBinding class given as the generic argument, so
 * subclasses need no layout id. The generated binding is stored in mBinding, and its root becomes
 * the content view that BaseFragment returns from onCreateView.
 */
package com.norvefen.uhealth.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norvefen.uhealth.utils.LogT
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindFragment<DB : ViewBinding> : BaseFragment(){
    /**
     * Assigned in getContentView; reading it before onCreateView throws.
     */
    lateinit var mBinding:DB
    /**
     * Zero is never inflated, because getContentView is overridden below.
     */
    override fun getLayoutResId(): Int = 0
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate the binding class given as the generic type argument through its static inflate method
        mBinding = javaClass.getGenericSuperclass().let {
            ((it as ParameterizedType).actualTypeArguments[0] as Class<*>)
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(this, layoutInflater, container, false)
                .saveAsUnChecked<DB>()

        }
        LogT.i("Clicked: ${this.javaClass.name}")
        return mBinding.root
    }
}
