package com.dornenex.toolsutils.language

import android.content.Context
import com.dornenex.ppbase.util.ReadJsonUtils
import org.json.JSONObject

/**
 * Display texts of the body-composition language keys (indicator names such as "Weight_name" and
 * standard titles such as "Standard_name"). Chinese defaults are built in; initLocalLanguageJson
 * overrides them from the asset language/zh.json (a flat {"key": "text"} object) when the app
 * ships one. An unknown key reads as itself.
 */
object JsonLanguageDefaultValueUtils {
    private const val DIR = "language"
    private const val FILE = "zh.json"
    private val defaults = mapOf(
        "Weight_name" to "体重", "BMI_name" to "BMI", "Bodyfat_name" to "脂肪率", "mus_name" to "肌肉量",
        "SkeletalMuscleKg_name" to "骨骼肌量", "visfat_name" to "内脏脂肪", "BMR_name" to "BMR",
        "physicalAgeValue_name" to "身体年龄", "Insufficient_name" to "不足", "Low_name" to "偏低",
        "Standard_name" to "标准", "Excellent_name" to "优秀", "High_name" to "偏高", "VeryHigh_name" to "过高",
        "Overweight_name" to "超重", "Obese_name" to "肥胖",
    )

    @Volatile
    private var local: Map<String, String> = emptyMap()

    @JvmStatic
    fun initLocalLanguageJson(context: Context) {
        if (context.assets.list(DIR)?.contains(FILE) != true) return
        val text = ReadJsonUtils.readLanguageJsonFromAssets(context, "$DIR/$FILE") ?: return
        local = try {
            val json = JSONObject(text)
            json.keys().asSequence().associateWith { json.optString(it) }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    @JvmStatic
    fun getValueFromJson(key: String?): String = if (key == null) "" else local[key] ?: defaults[key] ?: key
}
