/*
 * Shared top-level helpers for the app: casting shortcuts, lifecycle-aware Flow and LiveData
 * observation, wiring pagers to a MagicIndicator, JSON encoding and decoding through one lenient
 * Gson, date formatting and parsing, and lookup tables. The lookups chain together: getDeviceDit
 * or getIndexType yields an index key that getUnit and getNameByType read. getExceptionTypeCode
 * yields a grade code that getGradeColorByType turns into one of the color constants below.
 * Nothing here keeps mutable state, so the calls need no particular order.
 */
package com.norvefen.uhealth.base

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.hjq.shape.view.ShapeTextView
import com.huantansheng.cameralibrary.util.LogUtil
import com.norvefen.uhealth.R
import com.norvefen.uhealth.NorveFenApplication
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.network.netty.TcpMessage
import com.norvefen.uhealth.viewModel.model.BloodSugarSetting
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import net.lucode.hackware.magicindicator.MagicIndicator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hex color strings returned by getGradeColorByType. Several grade codes share each color.
 */
const val lower = "#F8D110"
const val mild = "#FAA115"
const val moderate = "#FA8339"
const val normal = "#7CD313"
const val severe = "#F85757" // 严重

/**
 * 统一扩展方法
 */

inline fun <reified T> Any.saveAs(): T = this as T

/**
 * Because T is reified, this is a real runtime check. It is the non-throwing counterpart of
 * saveAs, whose cast throws ClassCastException on a mismatch.
 */
inline fun <reified T> Any.isEqualType(): Boolean = this is T

/**
 * Flow的扩展函数，以简化协程作用域收集数据流
 */
fun <T> Flow<T>.collectOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit
) {
    // Launching in lifecycleScope ends the whole collection when the owner is destroyed.
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle starts a fresh collect each time the lifecycle reaches minState and
        // cancels it when the lifecycle drops below. A cold Flow is therefore re-collected from
        // the start after every stop and restart.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            collect(collector)
        }
    }
}

/**
 * 扩展函数，用于观察LiveData只有一次
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // A LiveData that already holds a value delivers it as soon as the owner is active, so that
    // value counts as the single delivery.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // The wrapper is removed after the first delivery, so the caller's observer sees
            // exactly one value and is not notified again.
            removeObserver(this)
        }
    })
}

/**
 * Forwards ViewPager2 events to the indicator so its tab highlight follows swipes. The callback is
 * never unregistered here, so calling this twice on one pager registers two callbacks.
 */
fun ViewPager2.viewpager2Bind(indicator: MagicIndicator, call: (position: Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The caller's callback runs before the indicator moves to the new position.
            call(position)
            indicator.onPageSelected(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Logs on every scroll frame, so this fires many times per swipe.
            LogUtil.i("positionOffset ：$positionOffset")
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            indicator.onPageScrollStateChanged(state)
        }
    })
}

/**
 * Classic ViewPager version of viewpager2Bind, with the same forwarding and the same ordering of
 * call before indicator.
 */
fun ViewPager.viewpagerBind(indicator: MagicIndicator, call: (position: Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            call(position)
            indicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicator.onPageScrollStateChanged(state)
        }

    })
}

/**
 * Lenient parsing accepts relaxed JSON, and serializeNulls writes null fields as explicit JSON
 * nulls in every request body built from this instance.
 */
val gson: Gson = GsonBuilder().setLenient().serializeNulls().create()

/**
 * Serializes any receiver with the shared gson into a UTF-8 JSON body for OkHttp. Null properties
 * appear as "field": null.
 */
fun <T> T.toJsonRequestBody(): RequestBody {
    val json = gson.toJson(this)
    val mediaType = "application/json; charset=utf-8".toMediaType()
    return json.toRequestBody(mediaType)
}

// 或者使用阿里巴巴的 fastjson
fun <T> T.toJsonString(): String {
    // Uses fastjson rather than the shared gson, so the gson settings above do not shape this
    // output.
    return JSON.toJSON(this).toString()
}

/**
 * The TypeToken carries the full generic type (for example List<Foo>), which Class alone cannot
 * express. Malformed JSON prints the stack trace and yields null.
 */
fun <T> parseList(jsonString: String, typeToken: TypeToken<T>): T? {
    return try {
        gson.fromJson(jsonString, typeToken.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T> parseObject(jsonString: String, clazz: Class<T>): T? {
    return try {
        gson.fromJson(jsonString, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// 接收 JSON 字符串，解析为 TcpMessage<T>，成功时返回其 data
suspend inline fun <reified T> parseAndReturnData(json: String): T? {
    // Parsing runs on the IO dispatcher, so the caller must be in a coroutine. T must be reified
    // so the anonymous TypeToken captures TcpMessage<T> with the real element type.
    return withContext(Dispatchers.IO) {
        try {
            val type = object : TypeToken<TcpMessage<T>>() {}.type
            val message: TcpMessage<T> = gson.fromJson(json, type)
            // Only code 200 returns data; any other code returns null, just like a parse exception
            // does. Callers cannot tell the two cases apart, and nothing is logged.
            if (message?.code == 200) {
                message.data
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * Produces the same result as parseAndReturnData for the same input.
 */
suspend inline fun <reified T> parseTcpMessageAndGetData(json: String): T? {
    return withContext(Dispatchers.IO) {
        try {
            val type = object : TypeToken<TcpMessage<T>>() {}.type
            val message: TcpMessage<T> = gson.fromJson(json, type)
            if (message?.code == 200) {
                message.data
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}




/**
 * Null, empty or whitespace-only input returns null without calling gson. A parse failure also
 * returns null, after printing the stack trace.
 */
inline fun <reified T> String?.toObject(): T? {
    return if(this.isNullOrBlank()){
        null
    } else {
        try {
            gson.fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Works the same way as toObject; T is expected to be the full list type, such as List<Foo>.
 */
inline fun <reified T> String?.toJsonList(): T? {
    return if(this.isNullOrBlank()){
        null
    }else{
        try {
            val listType = object : TypeToken<T>() {}.type
            gson.fromJson(this, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Toggles a ShapeTextView between selected and unselected looks. The selected state gets a 1dp
 * stroke and the bt_normal text color; the unselected state gets a matching stroke and fill with
 * the default text color.
 */
fun setViewBg(view: ShapeTextView, chose: Boolean) {
    if(chose) {
        view.shapeDrawableBuilder.setStrokeColor(view.color(R.color.bt_normal))
            .setStrokeWidth(dp2px(1f))
            .setSolidColor(Color.parseColor("#F5FEFF"))
            .intoBackground()
        view.setTextColor(view.color(R.color.bt_normal))
    }else {
        view.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
            .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
        view.setTextColor(view.color(R.color.textColor))
    }
}

/**
 * Maps 1 through 7 to weekday labels starting with Monday (1 is 周一, 7 is 周日). Any other value,
 * including 0, gives an empty string.
 */
fun getWeek(week: Int): String {

    return when(week){
        1 -> "周一"
        2 -> "周二"
        3 -> "周三"
        4 -> "周四"
        5 -> "周五"
        6 -> "周六"
        7 -> "周日"
        else -> ""
    }
}

fun LocalDate.toChineseDateString(string: String): String {
    // Uses the pattern the caller passes in. The receiver and pattern decide the output, for
    // example yyyy年MM月dd日.
    return format(DateTimeFormatter.ofPattern(string))
}


/**
 * 获取年
 */
fun Date.formatY(): String {
    // yyyy：年，HH：时，yyyy-MM-dd HH：mm：ss :2017-04-27 14:56:29
    return DateFormat.format("yyyy", this) as String
}

/**
 * 获取月
 */
fun Date.formatM(): String {
    // "MM" is the month; "mm" in formatMM is minutes, so the two must not be swapped. All these
    // helpers use the device's default time zone.
    return DateFormat.format("MM", this) as String
}

/**
 * 获取天
 */
fun Date.formatD(): String {
    return DateFormat.format("dd", this) as String
}

/**
 * 获取小时
 */
fun Date.formatH(): String {
    return DateFormat.format("HH", this) as String
}

/**
 * 获取分钟
 */
fun Date.formatMM(): String {
    return DateFormat.format("mm", this) as String
}

/**
 * 对小于10的整数补零
 */
fun Int.jointZero(): String {

    // Pads only single-digit values: 7 becomes "07" and 12 stays "12".
    return if (this < 10) {
        "0${this}"
    } else {
        this.toString()
    }
}

/**
 * 将字符串转换为Calendar对象
 *            dateString：输入的时间字符串
 *            pattern：输入的字符串格式，如yyyy、yyyy-MM等
 */
fun stringToCalendar(dateString: String, pattern: String): Calendar? {
    // Any parse failure, or an invalid pattern, prints the stack trace and returns null.
    return try {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        // If parsing yields null, the calendar keeps the current time instead of failing. Fields
        // missing from the pattern, such as the month for "yyyy", come from the parsed Date's
        // defaults.
        val date = sdf.parse(dateString)
        val calendar = Calendar.getInstance()

        date?.let {
            calendar.time = it
        }

        calendar
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 日期格式转换，将日期字符串按照给定的日期格式转换为新的日期格式
 * pattern1 ： 输入的日期格式
 * <p> pattern2 ： 想要得到的日期格式
 */
fun String.stringTimeToPattern(pattern1 : String, pattern2 : String) : String{
    // Round-trips through epoch milliseconds. For example, "2024-05-01" with pattern1 yyyy-MM-dd
    // and pattern2 MM/dd gives "05/01".
    return TimeUtils.millis2String(TimeUtils.string2Millis(this,pattern1), pattern2)
}

fun getHintList(): ArrayList<String>{

    // Returns a new mutable list on each call, so callers may change it without affecting other
    // callers.
    return arrayListOf("1","2","3","4","5")
}

/**
 * Takes index keys such as those from getDeviceDit and getIndexType. Unknown keys, including
 * "fetal" and "sleep", return an empty string.
 */
fun getUnit(type: String): String{

    if(type == "weight"){
        return "kg"
    }else if (type == "bloodSugar" || type == "glucose"){

        return "mmol/L"
    }else if (type == "bloodPressure" || type == "arteriotony"){

        return "mmHg"
    }else if (type == "uricacid"){

        return "μmol/L"
    }else if (type == "heartRate"){

        return "次/分"
    }else if (type == "spo2"){

        return "%"
    }else if (type == "temperature"){

        return "℃"


    }else if (type == "ahi"){

        return "次/小时"
    }
    return ""
}

/**
 * A null or unlisted device type gives an empty string. Both BFS variants map to weight, and CGM
 * and GLUCOSE both map to bloodSugar.
 */
fun getDeviceDit(deviceType: String?): String{
    return when (deviceType) {
        "CGM" -> "bloodSugar"
        "VENTILATOR" -> "ahi"
        "ARTERIOTONY" -> "bloodPressure"
        "GLUCOSE" -> "bloodSugar"
        "SPO2" -> "spo2"
        "GEUDAIO" -> "uricacid"
        "TEMPERATURE" -> "temperature"
        "HEARTMONITOR" -> "fetal"
        "URICACI" -> "uricacid"
        "BFS" -> "weight"
        "NEWBFS" -> "weight"
        else -> ""
    }
}

/**
 * 根据等级返回颜色
 * @param type 等级
 * @return 颜色
 */
fun getGradeColorByType(type: String?): String {
    // Receives codes such as those from getExceptionTypeCode. For example, "偏高" becomes "4", which
    // maps to severe. Codes not listed here fall back to normal.
    return when (type) {
        "0" -> lower
        "1" -> normal
        "7" -> moderate
        "3" -> severe
        "4" -> severe
        "2" -> moderate
        "5" -> lower
        "6" -> mild
        "8" -> severe
        "9" -> lower
        "10" -> mild
        "11" -> severe
        "12" -> normal
        "17" -> severe
        "14" -> normal
        "15" -> lower
        "16" -> mild
        // An explicit null branch gives the same result as else.
        null -> normal
        else -> normal
    }
}

/**
 * Turns Chinese index labels (the same labels used in getDictLabel) into index keys. Unknown
 * labels give an empty string.
 */
fun getIndexType(type: String?): String {
    return when (type) {
        "体重" -> "weight"
        "脉率" -> "heartRate"
        "血压" -> "bloodPressure"
        "血糖" -> "bloodSugar"
        "尿酸" -> "uricacid"
        "体温" -> "temperature"
        "呼吸事件" -> "ahi"
        "血氧饱和度" -> "spo2"
        "睡眠" -> "sleep"
        else -> ""
    }
}

/**
 * Mostly the reverse of getIndexType, except that glucose and arteriotony are accepted as aliases
 * and ahi returns "AHI" instead of the label. sleep is not listed.
 */
fun getNameByType(type: String?): String {
    return when (type) {
        "bloodSugar" -> "血糖"
        "glucose" -> "血糖"
        "heartRate" -> "脉率"
        "bloodPressure" -> "血压"
        "arteriotony" -> "血压"
        "weight" -> "体重"
        "uricacid" -> "尿酸"
        "temperature" -> "体温"
        "ahi" -> "AHI"
        "spo2" -> "血氧饱和度"
        else -> ""
    }
}

fun getDictLabel(): ArrayList<DictLabelModel>{
    // Each entry pairs a display label with the key that getIndexType returns for it. A new list
    // is built on each call, so selection flags start as false.
    return arrayListOf(
        DictLabelModel("体重", false, "weight", null, "标准来源为《体重管理指导原则（2024年版）》"),
        DictLabelModel("血糖", false, "bloodSugar", null, "参考文献《中国糖尿病防治指南（2024版）》"),
        DictLabelModel("血压", false, "bloodPressure", null, "标准来源为《中国高血压防治指南（2024年修订版）》"),
        DictLabelModel("尿酸", false, "uricacid", null, "参考文献《高尿酸血症（第2版）》、《中国高尿酸血症与痛风诊疗指南（2019）》"),
        DictLabelModel("脉率", false, "heartRate", null, "参考文献《诊断学（第9版）》"),
        DictLabelModel("血氧饱和度", false, "spo2", null, "参考文献《中国成人呼吸系统疾病家庭氧疗指南（2024年）》"),
        DictLabelModel("体温", false, "temperature", null, ""),
        DictLabelModel("呼吸事件", false, "ahi", null, "参考文献《成人阻塞性睡眠呼吸暂停多学科诊疗指南》"),
        DictLabelModel("睡眠", false, "sleep", null, ""),
    )
}

fun getBloodSugarSetting(): ArrayList<BloodSugarSetting>{

    // Five preset entries, each repeating the same pair of bounds twice. For example, 空腹 uses 3.9f
    // and 6.1f.
    return arrayListOf(
        BloodSugarSetting("空腹", 3.9f, 6.1f, 3.9f, 6.1f),
        BloodSugarSetting("餐前", 3.9f, 6.1f, 3.9f, 6.1f),
        BloodSugarSetting("餐后", 3.9f, 7.8f, 3.9f, 7.8f),
        BloodSugarSetting("睡前", 3.9f, 7.8f, 3.9f, 7.8f),
        BloodSugarSetting("随机", 3.9f, 11.1f, 3.9f, 11.1f),
    )
}

fun parseSseParams(str: String): Map<String, String> {
    // Example: "a=1&b=&c&d=x=y" gives {a=1, d=x=y}. "c" has no '=' and is dropped, "b" has an
    // empty value and is dropped, and limit 2 keeps later '=' signs inside the value. A repeated
    // key keeps its last value.
    return str.split("&")
        .filter { it.contains("=") }
        .map { param ->
            param.split("=", limit = 2)
                .let { if (it.size == 2) it[0] to it[1] else it[0] to "" }
        }
        .toMap()
        .filter { it.value.isNotEmpty() }
}

fun getExceptionTypeCode(type: String?): String{


    // Grade words map to codes for getGradeColorByType. Some words share a code, such as 正常 and
    // 标准, both "1". Unknown words give an empty string, which the color lookup treats as normal.
    return when (type) {
        "正常" -> "1"
        "标准" -> "1"
        "偏高" -> "4"
        "超重" -> "2"
        "肥胖" -> "3"
        "偏低" -> "5"
        "过低" -> "0"
        "低温" -> "9"
        "正常高值" -> "12"
        "低中热" -> "10"
        "高热" -> "11"
        "异常" -> "8"
        "优秀" -> "14"
        "良好" -> "15"
        "一般" -> "16"
        "较差" -> "17"
        "轻度" -> "6"
        "中度" -> "7"
        "重度" -> "8"
        else -> ""
    }
}

fun replaceMiddleIfLong(str: String): String {
    // Masks the middle of strings longer than 3 characters down to a single '*'. "abcd" becomes
    // "a*d", while "abc" is returned unchanged.
    return if (str.length > 3) str.first() + "*" + str.last() else str
}

fun formatTimeText(timeStr: String,numScale: Float = 2.0f, otherTextColor: String = "#222222",useType: Boolean = false): SpannableString {
    val spannableString = SpannableString(timeStr)
    
    // 加载自定义字体
    val customTypeface = try {
        // The font is loaded from assets on every call. If the app context is unavailable or
        // loading throws, the fallback is the default bold face.
        Typeface.createFromAsset(NorveFenApplication.YWApp?.context?.assets, "fonts/Montserrat-SemiBold.otf")
    } catch (_: Exception) {
        // 如果字体加载失败，使用默认粗体
        Typeface.DEFAULT_BOLD
    }
    
    // Only digit characters get spans, so "12时30分" enlarges and recolors 1, 2, 3 and 0 while the
    // Chinese characters keep the default size. An invalid otherTextColor makes Color.parseColor
    // throw.
    for (i in timeStr.indices) {
        if (timeStr[i].isDigit()) {
            // 数字部分应用相对更大的字号并加粗
            spannableString.setSpan(RelativeSizeSpan(numScale), i, i + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), i, i + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor(otherTextColor)), i, i + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (useType && customTypeface != null) {
                // 应用自定义字体
                spannableString.setSpan(TypefaceSpan(customTypeface), i, i + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // 汉字部分保持默认字号
    }
    return spannableString
}

/**
 * Builds two parts: timeStr in bold at twice the size, followed by normal in otherTextColor.
 * timeStr itself gets no color span.
 */
fun formatTimeText(timeStr: String,normal: String,otherTextColor: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder()  // 使用 SpannableStringBuilder 拼接文本
    val string = SpannableString(timeStr)
    val stringNormal = SpannableString(normal)
    string.setSpan(StyleSpan(Typeface.BOLD), 0, timeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    string.setSpan(RelativeSizeSpan(2.0f), 0, timeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    stringNormal.setSpan(
        ForegroundColorSpan(Color.parseColor(otherTextColor)), 0, normal.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    builder.append(string)
    builder.append(stringNormal)
    return builder
}

fun Int.intAdditionZero(): String{

    // Produces the same result as jointZero: 5 becomes "05" and 10 becomes "10".
    return if (this < 10) {
        "0${this}"
    } else {
        this.toString()
    }
}

/**
 * Checks three Unicode ranges: CJK Unified Ideographs, CJK Compatibility Ideographs, and CJK
 * Extension A.
 */
fun isChineseChar(c: Char): Boolean {
    // 使用unicode码位判断是否是汉字
    return (c in '\u4E00'..'\u9FA5') || (c in '\uf900'..'\ufa2d') || (c in '\u3400'..'\u4DB5')
}

/**
 * Because T is not reified, this cast is erased and never fails here. A wrong type only throws
 * ClassCastException later, where the result is used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.saveAsUnChecked(): T = this as T
