/*
 * Gives implementers resource and system-service lookups built on the one getContext() they
 * provide. Every helper resolves through that context, and colors, drawables and services go
 * through ContextCompat.
 */
package com.norvefen.uhealth.action

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * desc : 资源访问扩展类
 */
interface ResourcesAction {

    /**
     * 获取 Context 对象
     */
    fun getContext(): Context

    /**
     * 获取 Resources 对象
     */
    fun getResources(): Resources {
        return getContext().resources
    }

    /**
     * 获取颜色
     */
    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(getContext(), id)
    }

    /**
     * 获取图片
     */
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(getContext(), id)
    }

    /**
     * 获取文本
     */
    fun getString(@StringRes id: Int): String {
        return getContext().getString(id)
    }

    /**
     * 获取文本
     *
     * @param formatArgs    字符串的参数
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        // formatArgs are substituted into the string, so getString(id, 5) with "%d steps" gives "5
        // steps".
        return getResources().getString(id, *formatArgs)
    }

    /**
     * 获取系统服务
     */
    fun <S> getSystemService(serviceClass: Class<S>): S {
        // The !! throws a NullPointerException when this context returns no service for the class.
        return ContextCompat.getSystemService(getContext(), serviceClass)!!
    }
}
