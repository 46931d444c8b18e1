/*
 * Builds its views in code: a bold title row and a vertical container holding two entry rows.
 * Tapping the title toggles the container's visibility, and openPage and closePage set it
 * directly; the container starts visible. Each entry passes its fixed result number to the
 * listener registered with onClickResult.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.onClick

/**
 * The health page's report card: a title that opens and closes two entries, "我的健康方案"
 * (result 1) and "我的健康报告" (result 2). A tapped entry reports its result to onClickResult.
 */
class JianKangBaoGaoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Null until onClickResult is called, so taps on entries before that do nothing.
     */
    private var onResult: ((Int) -> Unit)? = null
    private val entries = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        val title = text("健康报告", 16f, Color.parseColor("#222222"), true)
        // The check reads the current visibility, so it stays in step with calls to openPage and
        // closePage.
        title.onClick { if (entries.visibility == View.VISIBLE) closePage() else openPage() }
        addView(title)
        entries.addView(entry("我的健康方案", 1))
        entries.addView(entry("我的健康报告", 2))
        addView(entries)
    }

    private fun text(label: String, sizeSp: Float, color: Int, bold: Boolean) = TextView(context).apply {
        text = label
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(color)
        if (bold) typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER_VERTICAL
        // Every row gets 15dp side padding and 12dp top and bottom padding.
        val padding = dp2px(15f)
        setPadding(padding, dp2px(12f), padding, dp2px(12f))
    }

    private fun entry(label: String, result: Int) = text(label, 14f, Color.parseColor("#666666"), false).apply {
        onClick { onResult?.invoke(result) }
    }

    fun onClickResult(listener: (Int) -> Unit) {
        onResult = listener
    }

    fun openPage() {
        entries.visibility = View.VISIBLE
    }

    fun closePage() {
        entries.visibility = View.GONE
    }
}
