/*
 * Keeps the last bound-device list in MyMkv as Gson JSON, tagged with the user id it was saved
 * for. load returns the list only when that tag equals MyMkv.getUserId(). A user mismatch or any
 * failure in save or load clears both keys.
 */
package com.norvefen.uhealth.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.network.manager.HttpManager
import com.norvefen.uhealth.viewModel.model.BindDevice

object DeviceListCache {

    private const val KEY_JSON = "deviceListCache"
    private const val KEY_USER_ID = "deviceListCacheUserId"

    /**
     * Read from HttpManager on each access, so the cache uses the same Gson configuration as that
     * manager.
     */
    private val gson: Gson
        get() = HttpManager.gson

    fun save(userId: String, devices: ArrayList<BindDevice>?) {
        if (userId.isBlank()) return
        try {
            MyMkv.put(KEY_USER_ID, userId)
            // A null list is stored as an empty JSON array, so a later load returns an empty list
            // rather than null.
            MyMkv.put(KEY_JSON, gson.toJson(devices ?: arrayListOf<BindDevice>()))
            AppDebugLog.i("DeviceListCache.save ok userId=$userId size=${devices?.size ?: 0}")
        } catch (e: Exception) {
            AppDebugLog.e("DeviceListCache.save failed userId=$userId", e)
            clear()
        }
    }

    /**
     * Returns null when no user is set, when the entry belongs to another user, when the JSON is
     * blank, or when parsing fails.
     */
    fun load(): ArrayList<BindDevice>? {
        val userId = MyMkv.getUserId()
        AppDebugLog.i("DeviceListCache.load start userId=$userId")
        if (userId.isBlank()) return null

        val cacheUserId = MyMkv.getString(KEY_USER_ID)
        if (cacheUserId != userId) {
            AppDebugLog.i("DeviceListCache.load userId mismatch, clear cache")
            clear()
            return null
        }

        val json = MyMkv.getString(KEY_JSON)
        if (json.isBlank()) {
            AppDebugLog.i("DeviceListCache.load empty json")
            return null
        }

        return try {
            val type = object : TypeToken<ArrayList<BindDevice>>() {}.type
            val list = gson.fromJson<ArrayList<BindDevice>>(json, type)
            AppDebugLog.i("DeviceListCache.load ok size=${list?.size ?: 0}")
            list
        } catch (e: Exception) {
            AppDebugLog.e("DeviceListCache.load failed, clear cache. jsonLen=${json.length}", e)
            clear()
            null
        }
    }

    fun clear() {
        MyMkv.remove(KEY_JSON)
        MyMkv.remove(KEY_USER_ID)
    }

}
