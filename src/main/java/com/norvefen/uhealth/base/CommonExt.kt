/*
 * Shared Kotlin helpers. DefaultEither runs a yes or an otherwise block for one boolean, and
 * Context.toast shows short text. The remaining top-level functions give extension or plain-call
 * forms that mostly forward their arguments unchanged to helpers defined elsewhere.
 */
package com.norvefen.uhealth.base

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import android.text.SpannableString
import com.google.gson.reflect.TypeToken
import java.util.Date
import okhttp3.RequestBody

/**
 * 条件分支的链式写法：cond.toDefaultEither("tag").yes { … }.otherwise { … }
 * tag 只用于日志，说明是哪一个条件走了 otherwise。
 */
class DefaultEither(val value: Boolean, val tag: String)

fun Boolean.toDefaultEither(tag: String): DefaultEither = DefaultEither(this, tag)

/**
 * Both yes and otherwise return the receiver, so they chain in either order and exactly one of the
 * two blocks runs.
 */
inline fun DefaultEither.yes(block: () -> Unit): DefaultEither {
    if (value) block()
    return this
}

inline fun DefaultEither.otherwise(block: () -> Unit): DefaultEither {
    if (!value) {
        // The tag is logged before the block runs, so the log shows which condition fell through
        // even if the block throws.
        Log.i("DefaultEither", "$tag -> otherwise")
        block()
    }
    return this
}

fun Context.toast(msg: CharSequence?) {
    // Null or empty text shows nothing. Using the application context keeps the toast from holding
    // on to the calling activity.
    if (!msg.isNullOrEmpty()) Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
}

/** 健康指标标签（每次取新列表，调用方可修改选中状态） */
val dictLabel: ArrayList<DictLabelModel>?
    get() = getDictLabel()

/** 不以扩展形式调用时使用：toJsonRequestBody(map) */
fun toJsonRequestBody(value: Any?): RequestBody = value.toJsonRequestBody()

// AnyExt 中函数的另一种调用形式（调用方两种写法都有）

fun String?.getUnit(): String = getUnit(this ?: "")

fun String?.getIndexType(): String = getIndexType(this)

fun String?.getNameByType(): String = getNameByType(this)

fun String?.getGradeColorByType(): String = getGradeColorByType(this)

fun String?.getExceptionTypeCode(): String = getExceptionTypeCode(this)

fun String.replaceMiddleIfLong(): String = replaceMiddleIfLong(this)

fun Char.isChineseChar(): Boolean = isChineseChar(this)

/**
 * Null or blank text returns null without calling the parser.
 */
fun <T> String?.parseList(typeToken: TypeToken<T>): T? = if (this.isNullOrBlank()) null else parseList(this, typeToken)

/** parseList<Item>(json, object : TypeToken<List<Item>>() {}) */
@JvmName("parseItemList")
fun <T> parseList(jsonString: String, typeToken: TypeToken<List<T>>): List<T>? =
    parseList<List<T>>(jsonString, typeToken)

fun String.formatTimeText(): SpannableString = formatTimeText(this)

fun formatY(date: Date): String = date.formatY()

fun formatM(date: Date): String = date.formatM()

fun formatD(date: Date): String = date.formatD()

fun jointZero(value: Int): String = value.jointZero()
