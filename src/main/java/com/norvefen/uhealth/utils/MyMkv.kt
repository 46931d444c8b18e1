/*
 * Keeps app settings and session values in one MMKV store that other processes of the app can
 * share, behind typed put/get helpers and named accessors for the token, user id, chosen family
 * member, device and voice flags. Each accessor reopens the store through initialize() instead of
 * holding an instance. Model objects are written as JSON with fastjson and read back with Gson, so
 * the field names must match for both libraries. Readers return a default or null when a key is
 * absent, and the properties at the end forward to the same getters.
 */
package com.norvefen.uhealth.utils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.base.gson
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.HealthHomeDataBean
import unnamed.ChatSaveBean

object MyMkv {
    private const val fileName = "NorvefenWord"
    const val KEY_BUTTON_X = "float_button_x"
    const val KEY_BUTTON_Y = "float_button_y"

    /**
     * MULTI_PROCESS_MODE lets other processes of the app share this same "NorvefenWord" store.
     */
    fun initialize(): MMKV {
        return MMKV.mmkvWithID(fileName, MMKV.MULTI_PROCESS_MODE)
    }
    fun put(key: String, value: Any?){
        // Picks the MMKV encode overload from the runtime type of value; a null value or any other
        // type, such as a list, reaches the else branch and throws IllegalArgumentException.
        when (value) {
            is String -> initialize().encode(key, value)
            is Int -> initialize().encode(key, value)
            is Long -> initialize().encode(key, value)
            is Boolean -> initialize().encode(key, value)
            is Float -> initialize().encode(key, value)
            is Double -> initialize().encode(key, value)
            is ByteArray -> initialize().encode(key, value)
            else -> throw IllegalArgumentException("Unsupported type: ${value?.javaClass}")
        }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String = ""): String {
        // The elvis operator keeps the result non-null even though MMKV's decodeString returns a
        // nullable String.
        return initialize().decodeString(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return initialize().decodeInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return initialize().decodeLong(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return initialize().decodeBool(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return initialize().decodeFloat(key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return initialize().decodeDouble(key, defaultValue)
    }

    fun getByteArray(key: String): ByteArray? {
        // Returns null when the key is absent, since there is no default to fall back on.
        return initialize().decodeBytes(key)
    }

    fun containsKey(key: String): Boolean {
        return initialize().containsKey(key)
    }

    fun remove(key: String) {
        initialize().removeValueForKey(key)
    }

    fun clearAll() {
        initialize().clearAll()
    }


    // Token
    @JvmStatic
    fun getToken(): String {
        return getString("token")
    }
    @JvmStatic
    fun putToken(token: String) {
        put("token", token)
    }

    // UserId
    @JvmStatic
    fun getUserId(): String {
        return getString("userid")
    }

    @JvmStatic
    fun putUserId(userid: String) {
        put("userid", userid)
    }

    //添加设备
    @JvmStatic
    fun putAddDeviceStat(value: Boolean) {
        put("AddDeviceStat",value)
    }

    // 选择 memberChooseId
    fun putMemberChooseId(value: String) {
        put("memberChooseId",value)
    }

    fun getMemberChooseId(): String {
        // With no stored member choice this returns the logged-in user's id, so the user counts as
        // the chosen member until putMemberChooseId is called.
        return getString("memberChooseId", getUserId())
    }

    fun getAddDeviceStat(): Boolean {
        return getBoolean("AddDeviceStat")
    }

    fun putAiVoicePlaying(value: Boolean){
        put("ai_voice_playing", value)
    }

    fun getAiVoicePlaying(): Boolean {
        // Defaults to true, so AI voice playback counts as on until false is stored.
        return getBoolean("ai_voice_playing",true)
    }

    fun putPhoneNumber(phonenumber: String) {
        put("phonenumber", phonenumber)
    }

    fun getPhoneNumber(): String {
        return getString("phonenumber")
    }

    fun canSpeek(): Boolean {
        // Only the exact string "1" enables speech; an absent key reads as "" and gives false.
        return (getString("voiceSwitch")=="1")
    }

    fun putSugarExist(sugarExist: String) {
        put("sugarExist", sugarExist)
    }
    fun getSugarExist(): String {
        return getString("sugarExist","0")
    }

    @JvmStatic
    fun putTTsPlaying(isPlaying: Boolean) {
        put("TTsPlaying", isPlaying)
    }

    @JvmStatic
    fun getTTsPlaying(): Boolean {
        return getBoolean("TTsPlaying")
    }

    @JvmStatic
    fun getVoiceStyle(): String {
        // An empty or absent style falls back to the fixed voice id below.
        if (AtyUtils.isStringNotEmpty(getString("voiceStyle"))) {
            return getString("voiceStyle")
        } else return "zh_female_tianmeitaozi_mars_bigtts"
    }

    /**
     * Each device key is set to an empty string rather than removed, so containsKey still returns
     * true for these keys afterwards.
     */
    fun clearDeviceAddState() {
        put("ARTERIOTONY", "")
        put("GLUCOSE", "")
        put("SPO2", "")
        put("GEUDAIO", "")
        put("TEMPERATURE", "")
        put("HEARTMONITOR", "")
    }

    fun getChatSaveBean(): ChatSaveBean? {
        val stringBean= getString("chatIdBeanString","")
            // An empty or absent string gives null; a non-empty string is parsed without a try, so
            // a parse error reaches the caller.
            if (!StringUtils.isEmpty(stringBean)){
                return Gson().fromJson(stringBean, ChatSaveBean::class.java)
            }
        return null
    }
    /**
     * The stored string is the JSON that getChatSaveBean parses; a null argument reaches put's
     * else branch and throws.
     */
    fun setChatId(chatIdBeanString : String?){
        put("chatIdBeanString", chatIdBeanString)
    }
    fun clearChatId() {
        remove("chatIdBeanString")
    }

    fun putFamily(model: FamilyUser) {
        // Written with fastjson and read back with Gson in getFamily.
        put("FamilyModel", JSON.toJSONString(model))
    }

    fun getFamily(): FamilyUser? {
        var familyModel: FamilyUser? = null
        val str: String = getString("FamilyModel")
        // A blank value or a parse failure returns null; the parse exception is printed and not
        // rethrown.
        if (str.isNotBlank()) {
            try {
                val type = object : TypeToken<FamilyUser>() {}.type
                familyModel = gson.fromJson(str, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return familyModel
    }

    fun putUserTime(createTime: String) {
        put("createTime", createTime)
    }

    fun isShowEvaluation(): Boolean {
        val createTime = getString("createTime", "")
        // The difference is computed before createTime is checked, but it is only used when
        // createTime is not empty.
        val time = TimeUtils.getNowMills() - TimeUtils.string2Millis(createTime)
        return if (AtyUtils.isStringNotEmpty(createTime)) {
            // True only when more than seven days have passed, 604,800,000 ms; a time stored 8
            // days earlier gives about 691,200,000 ms and returns true.
            time > 1000L * 60 * 60 * 24 * 7
        } else {
            // An absent creation time never shows the evaluation.
            false
        }
    }

    fun putNoticeTime(createTime: String) {
        put("NoticeTime", createTime)
    }

    fun putHealthHomeDataBean(model: HealthHomeDataBean) {
        put("HealthHomeDataBean", JSON.toJSONString(model))
    }

    fun getHealthHomeDataBean(): HealthHomeDataBean? {
        var healthHomeDataBean: HealthHomeDataBean? = null
        val str: String = getString("HealthHomeDataBean")
        if (str.isNotBlank()) {
            try {
                val type = object : TypeToken<HealthHomeDataBean>() {}.type
                healthHomeDataBean = gson.fromJson(str, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return healthHomeDataBean
    }

    fun isShowNoticeTime(): Boolean {
        val createTime = getString("NoticeTime", "")
        // Unlike isShowEvaluation, a missing notice time returns true. A stored time returns true
        // only after more than seven days.
        return if (!createTime.isNullOrBlank()) {
            AtyUtils.isStringNotEmpty(createTime) && TimeUtils.getNowMills() - TimeUtils.string2Millis(
                createTime
            ) > 1000L * 60 * 60 * 24 * 7
        } else {
            true
        }
    }

    // 属性写法（调用方两种写法都有）
    val userId: String @JvmName("userIdValue") get() = getUserId()
    val token: String @JvmName("tokenValue") get() = getToken()
    val phoneNumber: String @JvmName("phoneNumberValue") get() = getPhoneNumber()
    val memberChooseId: String @JvmName("memberChooseIdValue") get() = getMemberChooseId()
    val addDeviceStat: Boolean @JvmName("addDeviceStatValue") get() = getAddDeviceStat()
    val family: FamilyUser? @JvmName("familyValue") get() = getFamily()
}
