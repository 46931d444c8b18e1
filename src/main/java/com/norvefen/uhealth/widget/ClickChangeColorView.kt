/*
 * Draws a text view on top of a rounded rectangle whose fill switches between a normal color and a
 * pressed color while a finger is down. The constructor reads the radius and both colors from
 * ColorChangeButton attributes. onTouchEvent flips the pressed flag and asks for a redraw, and
 * onDraw picks the fill from that flag on each pass. The setters change the same fields and also
 * invalidate, so a new value shows on the next frame.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.Utils

class ClickChangeColorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Starts as 6dp converted to pixels in init, unless the cornerRadius attribute overrides it.
     */
    private var cornerRadius = 0f
    private var normalColor = Color.BLUE
    private var pressedColor = Color.CYAN

    /**
     * Only onTouchEvent sets this; onDraw reads it to choose between pressedColor and normalColor.
     */
    private var isPressedState = false
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        cornerRadius = Utils.dip2px(context, 6.0f)
        normalColor = Color.BLUE
        pressedColor = Color.CYAN
        //获取自定义属性
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ColorChangeButton, defStyleAttr, 0)
        cornerRadius = attributes.getDimension(R.styleable.ColorChangeButton_cornerRadius, cornerRadius)
        normalColor = attributes.getColor(R.styleable.ColorChangeButton_normalColor, normalColor)
        pressedColor = attributes.getColor(R.styleable.ColorChangeButton_pressedColor, pressedColor)
        attributes.recycle()

        isClickable = true
        setPadding(compoundPaddingLeft, compoundPaddingTop,
            compoundPaddingRight, compoundPaddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle is refit to the full view bounds on every draw, so a size change needs no
        // extra handling. The background is drawn before super so the text lands on top of it.
        rect[0f, 0f, width.toFloat()] = height.toFloat()
        backgroundPaint.color = if (isPressedState) pressedColor else normalColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // The click fires on press, not on release. Returning true keeps the rest of the
            // gesture coming to this view, so the matching up or cancel can clear the pressed
            // state.
            MotionEvent.ACTION_DOWN -> {
                isPressedState = true
                invalidate()
                performClick()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isPressedState = false
                invalidate()
                return true
            }
        }
        // Other actions, such as moves, fall through to the default text view handling.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        invalidate()
    }

    fun setPressedColor(color: Int) {
        pressedColor = color
        invalidate()
    }
}
