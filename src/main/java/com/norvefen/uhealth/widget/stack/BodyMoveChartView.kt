/*
 * Draws four full-width horizontal guide lines in translucent black: three dashed and a solid
 * bottom one. The paints are built once in init. onDraw passes the view size to drawCutLine, which
 * spaces the lines evenly below a top band about 94dp high.
 */
package com.norvefen.uhealth.widget.stack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.norvefen.uhealth.base.action.dp2px

class BodyMoveChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Converts dp to pixels using the display density, so 12dp at density 3.0 becomes 36px. This
     * member takes precedence over the imported dp2px for the calls in this class.
     */
    private fun dp2px(dp: Float): Float = dp * resources.displayMetrics.density

    private val timeRangeTextPaint: Paint
    private val solidPaint: Paint
    private val effPaint: Paint

    var deepSleepColor:String="#08CFEB";    //深睡眠纯颜色

    init {
        timeRangeTextPaint = Paint().apply {
            color = Color.BLACK
            textSize = dp2px(12f)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        solidPaint = Paint().apply {
            // The ARGB value has alpha 0x1A, which is about 10% opaque black; effPaint uses the
            // same colour.
            color = Color.parseColor("#1A000000")
            strokeWidth = dp2px(1f)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        effPaint = Paint().apply {
            color = Color.parseColor("#1A000000")
            strokeWidth = dp2px(1f)
            style = Paint.Style.STROKE
            // Dashes are 20px on and 10px off, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(20f, 10f),0f)
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCutLine(width, height, canvas)
    }

    private fun drawCutLine(
        width: Int,
        height: Int,
        canvas: Canvas
    ){
        for (i in 1..4) {
            // The local height shadows the parameter. For example, with a view height of 495px at
            // density 1, the step is (495-95)/4 = 100, giving y = 194, 294, 394 and 494. The last
            // line always lands 1dp above the bottom edge.
            val height =
                (height - dp2px(95f)) / 4 * i + dp2px(94f)
            if (i != 4)
                // The code uses this.width because the width parameter is the same value, passed
                // in from onDraw.
                canvas.drawLine(0f, height, this.width.toFloat(), height, effPaint)
            else
                canvas.drawLine(0f, height, this.width.toFloat(), height, solidPaint)
        }
    }

}
