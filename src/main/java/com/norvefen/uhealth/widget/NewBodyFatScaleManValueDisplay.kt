/*
 * Draws one bitmap resource scaled uniformly to fit the view and centred within it. The bitmap is
 * decoded lazily the first time it is needed, normally during the first measure. onMeasure and
 * onDraw both use the smaller of the width and height ratios, so the aspect ratio is kept. release
 * recycles that single lazily held instance.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.norvefen.uhealth.R
import kotlin.math.min

class NewBodyFatScaleManValueDisplay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * If decoding fails this is null: onMeasure then keeps the size set by super, and onDraw draws
     * nothing.
     */
    private val bitmap: Bitmap? by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.body_fat_scal_man)
    }

    private val dstRect = Rect()
    
    /**
     * Under AT_MOST the view shrinks to the fitted bitmap size; under any other mode it takes the
     * spec size unchanged. For example, a 400x800 bitmap with AT_MOST 600x600 gives scaleX 1.5,
     * scaleY 0.75, scale 0.75, and a 300x600 result.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        bitmap?.let {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            
            val scaleX = widthSize.toFloat() / it.width
            val scaleY = heightSize.toFloat() / it.height
            val scale = min(scaleX, scaleY)
            
            val width = if (widthMode == MeasureSpec.AT_MOST) {
                (it.width * scale).toInt()
            } else {
                widthSize
            }
            
            val height = if (heightMode == MeasureSpec.AT_MOST) {
                (it.height * scale).toInt()
            } else {
                heightSize
            }
            
            setMeasuredDimension(width, height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            // The scale is recomputed from the actual laid-out size, since the parent may assign a
            // size different from the one measured.
            val scaleX = width.toFloat() / it.width
            val scaleY = height.toFloat() / it.height
            val scale = min(scaleX, scaleY)
            
            val scaledWidth = (it.width * scale).toInt()
            val scaledHeight = (it.height * scale).toInt()
            
            // 居中绘制
            val x = width / 2f
            val y = height / 2f
            
            // scaledWidth / 2 is integer division. For example, a 300x600 view with a 400x800
            // bitmap gives scale 0.75 and a 300x600 image, with x 150, so left is 0 and right is
            // 300.
            val left = (x - scaledWidth / 2).toInt()
            val top = (y - scaledHeight / 2).toInt()
            val right = (x + scaledWidth / 2).toInt()
            val bottom = (y + scaledHeight / 2).toInt()
            
            dstRect.set(left, top, right, bottom)
            canvas.drawBitmap(it, null, dstRect, paint)
        }
    }
    
    fun release() {
        bitmap?.let {
            // The isRecycled check makes repeated release calls harmless.
            if (!it.isRecycled) {
                it.recycle()
            }
        }
    }
}
