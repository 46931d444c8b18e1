/*
 * Small helpers shared across the app: null-tolerant parsing and number formatting with fallback
 * strings, java.time parsing and minute arithmetic, MAC and serial-number text handling, and
 * copy-on-write list updates for MutableStateFlow<List<T>>. Each list extension builds a new list
 * and assigns it to value rather than mutating the current one. StateFlow emits only when the new
 * value is not equal to the old, so an update that leaves the contents unchanged notifies no
 * collector. Event wraps a value so that only the first getContentIfNotHandled call receives it.
 */
package com.norvefen.uhealth.utils

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

object KotlinUtils {

    /**
     * toIntOrNull yields null for null, blank, decimal or out-of-range text, so these all give
     * default; "42" gives 42 and "4.2" gives 0.
     */
    fun String?.toIntSafe(default: Int = 0): Int {
        return this?.toIntOrNull() ?: default
    }
    
    fun String?.toFloatSafe(default: Float = 0f): Float {
        return this?.toFloatOrNull() ?: default
    }

    // Plain forms of the extensions above, for callers that write KotlinUtils.toIntSafe(value).
    @JvmName("toIntSafeOf") fun toIntSafe(value: String?, default: Int = 0): Int = value.toIntSafe(default)
    @JvmName("toFloatSafeOf") fun toFloatSafe(value: String?, default: Float = 0f): Float = value.toFloatSafe(default)
    @JvmName("roundToIntStringOf") fun roundToIntString(value: Double?, default: String = "0"): String = value.roundToIntString(default)
    @JvmName("roundToOneDecimalStringOf") fun roundToOneDecimalString(value: Double?, default: String = "0.0"): String = value.roundToOneDecimalString(default)

    /**
     * Any value equal to tagetValue becomes a dash: (5, 5) gives "-", (0) gives "-", and (7) gives
     * "7".
     */
    fun formatNumberOrDash(value: Int,tagetValue:Int=0): String {
        return if (value == tagetValue) "-" else value.toString()
    }

    /**
     * -0f also equals 0f and gives a dash; other values use Float.toString, so 100f gives "100.0".
     */
    fun formatNumberOrDash(value: Float): String {
        return if (value == 0f) "-" else value.toString()
    }

    /**
     * roundToInt sends ties toward positive infinity: 2.5 gives "3" and -2.5 gives "-2". Values
     * beyond Int's range are clamped, and NaN throws.
     */
    fun Double?.roundToIntString(default:String = "0"): String {
        return this?.roundToInt()?.toString() ?: default
    }

    fun Double?.roundToOneDecimalString(default:String = "0.0"): String {
        // Locale.US keeps '.' as the separator whatever the device locale, so 3.14159 gives "3.1".
        return this?.let { "%.1f".format(Locale.US, it) } ?: default
    }

    /**
     * 计算报告生成时间与手机时间的分钟差（android版本）
     *
     * @param reportTimeStr 报告生成时间字符串
     * @param format 时间字符串格式，默认 "yyyy-MM-dd HH:mm:ss"
     * @return 分钟差（手机时间 - 报告时间），若解析失败返回 0
     */
    fun calculateMinutesDiffAndroid(reportTimeStr: String, format: String = "yyyy-MM-dd HH:mm:ss"): Int {
        val formatter = DateTimeFormatter.ofPattern(format, Locale.getDefault())
        return try {
            // A parse failure, including a pattern without time fields, is caught and gives 0, the
            // same result as a real zero difference.
            val reportTime = LocalDateTime.parse(reportTimeStr, formatter)
            val now = LocalDateTime.now(ZoneId.systemDefault())
            // Whole minutes, truncated: from 10:00:00 to 10:02:59 gives 2, and a report time in
            // the future gives a negative number.
            ChronoUnit.MINUTES.between(reportTime, now).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 将纯字符串转为标准MAC地址格式
     * @param str 输入字符串，如 "AABBCC112233"
     * @return 格式化后的MAC地址，如 "AA:BB:CC:11:22:33"
     */
    fun convertToMacAddress(str: String?): String {
        val trimmed = str?.trim() ?: return ""
        if (trimmed.isEmpty()) return ""
        return try {
            // Characters are grouped in pairs without validation, so "ABC" gives "AB:C" and input
            // that already has colons is split again.
            trimmed.chunked(2).joinToString(":")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 向StateFlow的列表中添加元素
     */
    fun <T> MutableStateFlow<List<T>>.addElement(element: T) {
        // The current list is copied first, so the list held by the flow is never changed in
        // place.
        value = value.toMutableList().apply {
            add(element)
        }
    }

    /**
     * 向StateFlow的列表中添加多个元素
     */
    fun <T> MutableStateFlow<List<T>>.addAllElements(elements: List<T>) {
        value = value.toMutableList().apply {
            addAll(elements)
        }
    }

    /**
     * 从StateFlow的列表中移除元素
     */
    fun <T> MutableStateFlow<List<T>>.removeElement(element: T) {
        // Removing an element that is absent leaves an equal list, so no emission follows.
        value = value.toMutableList().apply {
            remove(element)
        }
    }

    /**
     * 清空StateFlow的列表
     */
    fun <T> MutableStateFlow<List<T>>.clearList() {
        // Clearing a list that is already empty produces an equal value and emits nothing.
        value = mutableListOf()
    }

    /**
     * 直接修改StateFlow列表（通过提供的lambda）
     */
    fun <T> MutableStateFlow<List<T>>.updateList(block: MutableList<T>.() -> Unit) {
        // block runs on a copy, and its changes become visible only at this assignment.
        value = value.toMutableList().apply(block)
    }

    /**
     * 替换StateFlow的列表内容
     */
    fun <T> MutableStateFlow<List<T>>.replaceAll(newElements: List<T>) {
        // Copying means later changes to a caller's mutable list do not reach the flow.
        value = newElements.toMutableList()
    }

    // Plain forms of the list extensions, for callers that write KotlinUtils.addElement(flow, x).
    @JvmName("addElementTo") fun <T> addElement(flow: MutableStateFlow<List<T>>, element: T) = flow.addElement(element)
    @JvmName("clearListOf") fun <T> clearList(flow: MutableStateFlow<List<T>>) = flow.clearList()
    @JvmName("replaceAllOf") fun <T> replaceAll(flow: MutableStateFlow<List<T>>, newElements: List<T>) = flow.replaceAll(newElements)

    /**
     * 制氧机 SN 宽松比较：去首尾空白、忽略大小写；任一为空则不相等。
     */
    fun equalsOxygenSnLoose(a: String?, b: String?): Boolean {
        val x = a?.trim().orEmpty()
        val y = b?.trim().orEmpty()
        // Two null or blank SNs compare unequal because x must be non-empty; " ab12 " and "AB12"
        // compare equal.
        return x.isNotEmpty() && x.equals(y, ignoreCase = true)
    }


    /**
     * 将总分钟数转换为 (小时, 分钟) 对
     * @param totalMinutes 总分钟数，若为负数则抛异常
     * @return Pair<小时, 剩余分钟>
     */
    fun convertMinutes(totalMinutes: Int): Pair<Int, Int> {
        return when {
            // Zero gives the same result as the general branch; negatives throw with an empty
            // message. 135 gives (2, 15) and 59 gives (0, 59).
            totalMinutes == 0 -> Pair(0, 0)
            totalMinutes < 0 -> throw IllegalArgumentException("")
            else -> {
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                Pair(hours, minutes)
            }
        }
    }

    /**
     * 从日期格式化字符串中提取时和分、日和月
     *
     * @param timeStr 输入格式为 "yyyy-MM-dd HH:mm:ss" 的字符串
     * @return 返回结果
     *         时分 -> flag 0
     *         月日 -> flag 1
     *         月日时分 -> flag 2
     *         其他 flag 返回空字符串
     */
    fun extractHourAndMinute(timeStr: String?,flag:Int): String {
        // Blank input and "--" return "" without parsing; any other text must match the pattern
        // exactly, or parse throws, and that exception is not caught here.
        return if (timeStr.isNullOrBlank() || timeStr == "--") {
            ""
        } else {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val localDateTime = LocalDateTime.parse(timeStr, formatter)
            when (flag) {
                0 -> localDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                1 -> localDateTime.format(DateTimeFormatter.ofPattern("MM-dd"))
                2 -> localDateTime.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
                else -> ""
            }
        }
    }

    /**
     * 事件包装类，用于确保事件只被处理一次
     */
    open class Event<T>(private val content: T) {
        private var hasBeenHandled = false

        /**
         * 返回事件内容，如果已经被处理过则返回null
         */
        fun getContentIfNotHandled(): T? {
            // The first call marks the event handled and returns content, and later calls on the
            // same instance return null; peekContent ignores the flag.
            return if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                content
            }
        }

        /**
         * 直接返回事件内容，不考虑是否被处理过
         */
        fun peekContent(): T = content
    }
}
