package com.norvefen.uhealth.action

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * desc：Intent 传值扩展类
 */
interface BundleAction {

    /**
     * 获取 Intent 绑定的 Bundle 对象
     */
    fun getBundle(): Bundle?

    /**
     * 获取 Int 类型参数
     */
    fun getInt(name: String): Int {
        // Missing keys and a missing Bundle both read as 0.
        return getInt(name, 0)
    }

    /**
     * 获取 Int 类型参数
     */
    fun getInt(name: String, defaultValue: Int): Int {
        // The default is returned when there is no Bundle, and also when the key is absent or
        // holds a value of another type.
        return getBundle()?.getInt(name, defaultValue) ?: defaultValue
    }

    /**
     * 获取 Long 类型参数
     */
    fun getLong(name: String): Long {
        return getLong(name, 0)
    }

    /**
     * 获取 Long 类型参数
     */
    fun getLong(name: String, defaultValue: Long): Long {
        return getBundle()?.getLong(name, defaultValue) ?: defaultValue
    }

    /**
     * 获取 Float 类型参数
     */
    fun getFloat(name: String): Float {
        return getFloat(name, 0f)
    }

    /**
     * 获取 Float 类型参数
     */
    fun getFloat(name: String, defaultValue: Float): Float {
        return getBundle()?.getFloat(name, defaultValue) ?: defaultValue
    }

    /**
     * 获取 Double 类型参数
     */
    fun getDouble(name: String): Double {
        return getDouble(name, 0.0)
    }

    /**
     * 获取 Double 类型参数
     */
    fun getDouble(name: String, defaultValue: Double): Double {
        return getBundle()?.getDouble(name, defaultValue) ?: defaultValue
    }

    /**
     * 获取 Boolean 类型参数
     */
    fun getBoolean(name: String): Boolean {
        return getBoolean(name, false)
    }

    /**
     * 获取 Boolean 类型参数
     */
    fun getBoolean(name: String, defaultValue: Boolean): Boolean {
        return getBundle()?.getBoolean(name, defaultValue) ?: defaultValue
    }

    /**
     * 获取 String 类型参数
     */
    fun getString(name: String): String? {
        // There is no default here: a missing Bundle or key gives null.
        return getBundle()?.getString(name)
    }

    /**
     * 获取 Parcelable 类型参数
     */
    fun <P : Parcelable> getParcelable(name: String): P? {
        return getBundle()?.getParcelable<P>(name)
    }

    /**
     * 获取 Serializable 类型参数
     */
    fun <S : Serializable> getSerializable(name: String): S? {
        // S is erased, so the cast checks only against Serializable. A stored value of another
        // Serializable type passes here and fails with ClassCastException where the caller uses it
        // as S.
        return getBundle()?.getSerializable(name) as? S
    }

    /**
     * 获取 StringArrayList 类型参数
     */
    fun getStringArrayList(name: String): ArrayList<String>? {
        return getBundle()?.getStringArrayList(name)
    }

    /**
     * 获取 IntegerArrayList 类型参数
     */
    fun getIntegerArrayList(name: String): ArrayList<Int>? {
        return getBundle()?.getIntegerArrayList(name)
    }
}
