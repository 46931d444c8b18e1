/*
 * Draws a horizontally scrollable line chart of integer readings, with a shaded ideal band, dashed
 * grid lines, scale labels with a unit, coloured dots, per-point index labels and a bitmap tag at
 * the bottom-left. All geometry is scaled from a 375×220 reference design to the view size,
 * starting from an assumed 1440×634 and recomputed by initPos once measured. prepareSet, the data
 * setters and initPos all go through preDraw, which requests a redraw only from its fourth call
 * on. onDraw widens the scale by whole intervals when data leave the preset range, then draws
 * content, axis and tag in that order. Dragging shifts chartStartPosX only when more than MAX_SHOW
 * points exist.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.norvefen.bluetooth.le.device.oxi.YLogUtil

/**
 * 血氧变化趋势
 */
class BoChartView : View {
    /******************** 以下为准备参数  */
    //======================================以下值都基于1440*634的画布
    private val DEMO_WIDTH = 375f // 参照基准图的尺寸
    private val DEMO_HEIGHT = 220f

    //设定的默认刻度的最大最小值
    private var minScalePreSet = 80 // 默认参数
    /**
     * 178 / 220 ≈ 0.809, so a height of 634 gives charHeight ≈ 512.9.
     */
    private val SCALE_CHART_HEIGHT = 178f / 220f // 图表高度占比
    private var maxScalePreSet = 100

    //设定的在准备阶段指定的最大最小值，画坐标线是的最大最小刻度
    private var minScale = 80
    private var strUnit = "%" // 单位
    //显示的最大最小刻度的范围,根据默认刻度的最大最小值以及数据显示范围记算所得
    private var maxScale = 100
    /**
     * goodMin..goodMax is an inclusive range; it sets dot colours, the shaded band and the two
     * ideal lines.
     */
    private var goodMax = 100 // 理想最大值
    private var goodMin = 95 // 理想最小值

    //=======================================
    // 可用于测试的参数
    private var height = 634 // 画布高度
    private var width = 1440 // 画布宽度
    private var charHeight = 0f // 图表高度 = height * SCALE_CHART_HEIGHT
    private var chartMinStartPosX = 0f // 画坐标系的起始位置
    private var chartMinStartPosXInterval = 0f // 坐标系起始位置与绘制内容起始位置之间的间距
    /**
     * This is the x of the first point. Dragging and showLast move it, and it can become negative
     * so that earlier points fall left of the axis.
     */
    private var chartStartPosX = 0f // 绘制点的起始位置 其中有个变量，chartMinStartPosX + chartMinStartPosXInterval
    private var chartEndPosX = 0f // 绘制点的结束位置
    private var itemWidth = 0f // 每个条目之间的间距
    private var itemHeight = 0f // 每单位数值的高度
    private var chartMaxHeight = 0f // 用来校正高度
    var textSize = 0f // 刻度字体大小 和 底部文字 统一大小
    private var cycleR = 0f // 圆点半径
    private var cycleRIn = 0f // 圆点内部的圆点半径
    private var tag = "" // 标识打印
    /**
     * With the default 80..100 scale this is 20 / 4 = 5, giving four levels.
     */
    var interval /*成员变量, 可用于参与计算*/ = 0 // 刻度间隔 = (max - min) / 4
    var levelHeight = 0 // 单位刻度高度
    //==============================================================================================

    private var paint: Paint? = null
    private var paintEffect: Paint? = null
    /**
     * Readings in drawing order. Index i is drawn at chartStartPosX + i × itemWidth.
     */
    private val arrData = ArrayList<Int>() // 保存数据点
    private var paintPic: Paint? = null
    private var bitmapTag: Bitmap? = null

    /*辅助变量*/
    private var lastChartStartPosX = 0f // 用来在拖拽过程中
    private var showLast = false // 是否直接显示到最后一个数值
    // 是否可以拖拽
    private var canDrag = true

    // 按下时的x位置
    private var downX = 0f

    private val rectTmp = Rect() // 用来测量 字符串的



    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    /**
     * Runs before measurement, so these values assume the 1440×634 canvas until onMeasure's posted
     * initPos replaces them.
     */
    init {

        // 用来测试的参数 高度，宽度 为了定位到绘图资源图标
        charHeight = height * SCALE_CHART_HEIGHT // 画布高度一定，取个比例值
        chartMinStartPosX = 43.5f / DEMO_WIDTH * width // 坐标系起始位置
        chartMinStartPosXInterval = width * 8 / DEMO_WIDTH
        chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval
        chartEndPosX = width - 16.5f / DEMO_WIDTH * width
        itemWidth = 22.5f / DEMO_WIDTH * width
        // With the defaults, 512.9 / 20 ≈ 25.6 px per unit.
        itemHeight = charHeight / (maxScale - minScale)
        chartMaxHeight = 4 / DEMO_HEIGHT * height
        textSize = 10f // 字体大小测试数据
        // 用于绘制圆点的参数
        cycleR = 3 * width / DEMO_WIDTH
        cycleRIn = 1 * width / DEMO_WIDTH
        tag = ""
        interval = (maxScale - minScale) / 4 // 刻度的间隔
        // 512.9 / (20 / 5) truncates to 128 px per level.
        levelHeight = (charHeight / ((maxScale - minScale) / interval)).toInt() // 每层的单位高度
        canDrag = true
        // init() overwrites the 10f above with 10 sp converted to pixels.
        init()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Posting defers the read until measuredWidth/measuredHeight are set. Each measure pass
        // posts another initPos, and so another preDraw call.
        post {
            height = measuredHeight
            width = measuredWidth
            // 3 × 1440 / 375 = 11.52, which rounds to a 12 px radius.
            cycleR = Math.round(3F * width / DEMO_WIDTH).toFloat()
            cycleRIn = Math.round(1F * width / DEMO_WIDTH).toFloat()
            YLogUtil.i("$tag onMeasure  height:$height width:$width")
            // 下面动态定位相关数据
            initPos()
        }
    }

    /**
     * 参数准备
     *
     * @param minScalePreSet 默认刻度
     * @param maxScalePreSet 默认刻度
     * @param unit           刻度单位
     * @param resId          标签图片资源
     * @param goodMin        理想最小值
     * @param goodMax        理想最大值
     */
    fun prepareSet(
        minScalePreSet: Int,
        maxScalePreSet: Int,
        unit: String,
        resId: Int,
        goodMin: Int,
        goodMax: Int
    ) {
        this.minScalePreSet = minScalePreSet
        this.maxScalePreSet = maxScalePreSet
        this.goodMax = goodMax
        this.goodMin = goodMin
        strUnit = unit
        minScale = minScalePreSet
        maxScale = maxScalePreSet
        // The decoded bitmap is held until onDestroy recycles it.
        bitmapTag = BitmapFactory.decodeResource(context.resources, resId)
        preDraw()
    }

    /**
     * 定位
     */
    private fun initPos() {
        charHeight = height * SCALE_CHART_HEIGHT // 画布高度一定，取个比例值
        chartMinStartPosX = 43.5f / DEMO_WIDTH * width // 坐标系起始位置
        chartMinStartPosXInterval = width * 8 / DEMO_WIDTH
        chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval
        chartEndPosX = width - 16.5f / DEMO_WIDTH * width
        itemWidth = 22.5f / DEMO_WIDTH * width
        // Uses minScale/maxScale as they stand, which an earlier onDraw may already have widened.
        itemHeight = charHeight / (maxScale - minScale)
        chartMaxHeight = 4 / DEMO_HEIGHT * height
        preDraw()
    }

    /**
     * 初始化
     */
    private fun init() {
        // Clickable makes the view's own touch handling consume the gesture, so MOVE events keep
        // reaching the listener even though it always returns false.
        isClickable = true
        textSize = 10 * context.resources.displayMetrics.scaledDensity //  设置数字的大小
        arrData.clear()
        setOnTouchListener { v, event -> onChartTouch(v!!, event!!) }
    }

    fun onChartTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!canDrag) {
                    YLogUtil.e("$tag can not drag")
                    return false
                }
                downX = event.x
                // 用 downX 来记录x位置
                lastChartStartPosX = chartStartPosX
            }
            MotionEvent.ACTION_MOVE -> {
                if (!canDrag) { // 不能拖拽
                    return false
                }
                // When every point fits, scrolling is refused.
                if (arrData.size <= MAX_SHOW) {
                    return false // 数据少于等于要显示的个数
                }
                // Start position plus the finger's displacement since ACTION_DOWN.
                val dragPos = lastChartStartPosX - downX + event.x
                // Clamps both edges. With width 1440 and 20 points, itemWidth is 86.4 and
                // chartEndPosX is 1376.64, so the start stays within [-295.68, 197.76].
                if ((dragPos + (arrData.size - 1) * itemWidth) < chartEndPosX - chartMinStartPosXInterval) {
                    chartStartPosX =
                        chartEndPosX - (arrData.size - 1) * itemWidth - chartMinStartPosXInterval
                } else {
                    chartStartPosX =
                        Math.min(dragPos, chartMinStartPosX + chartMinStartPosXInterval)
                }
                postInvalidate()
            }
            else -> {}
        }
        // Always false, leaving the event to the view's normal handling.
        return false
    }

    /**
     * 数据
     */
    fun setDefData(data: List<Int>) {
        // Appends to existing data rather than replacing it; updateData clears first.
        arrData.addAll(data) // 添加到数据集合中
        preDraw()
    }

    /**
     * 添加数据
     */
    fun addData(data: Int) {
        arrData.add(data)
        preDraw()
    }

    /**
     * 更新数据
     */
    fun updateData(data: List<Int>) {
        arrData.clear()
        arrData.addAll(data)
        preDraw()
    }

    /**
     * prepare 预绘制 优化
     */
    private fun preDraw() {
        // The counter is never reset, so after three calls every later call schedules a redraw.
        conditions++
        if (conditions <= 3) {
            YLogUtil.i("$tag conditions not enough $conditions") // 这样优化，可以防止一直绘制
            return
        }
        post { postInvalidate() }
    }

    private var conditions = 0 // 准备好了的条件
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards against measured height 0. Before measurement height is still the assumed 634.
        if (height == 0) {
            YLogUtil.e("$tag height = 0")
            return
        }
        if (paint == null) {
            paint = Paint()
            paint!!.isAntiAlias = true
        }
        if (paintEffect == null) {
            paintEffect = Paint()
            paintEffect!!.isAntiAlias = true
        }
        // Pins the last point at chartEndPosX, without the chartMinStartPosXInterval margin the
        // drag clamp keeps.
        if (showLast && arrData.size > MAX_SHOW) {
            chartStartPosX = chartEndPosX - (arrData.size - 1) * itemWidth
        }
        // The step comes from the preset span, so levels added by widening keep the same spacing.
        interval = (maxScalePreSet - minScalePreSet) / 4 // 刻度的间隔每层
        // Computed with minScale/maxScale before this pass widens them. Only itemHeight below is
        // recalculated afterwards.
        levelHeight = (charHeight / ((maxScale - minScale) / interval)).toInt() // 每层的单位高度

        // 得出合规的最大最小刻度
        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        for (i in arrData) {
            max = Math.max(max, i)
            min = Math.min(min, i)
        }
        // Rounds up to the next interval, e.g. max 103 gives 100 + 0 × 5 + 5 = 105, and max 106
        // gives 110. Only prepareSet shrinks it back.
        if (max > maxScalePreSet) { // 超出默认刻度时按间隔向上扩展
            maxScale = maxScalePreSet + (max - 1 - maxScalePreSet) / interval * interval + interval
        }
        if (min < minScalePreSet) { // 低于默认刻度时按间隔向下扩展
            // Example: min 77 gives 80 − 0 × 5 − 5 = 75.
            minScale = minScalePreSet - (minScalePreSet - 1 - min) / interval * interval - interval
        }
        // 重新计算单位数值的高度
        itemHeight = charHeight / (maxScale - minScale)
        // Content goes first so the white margins drawn by drawCoordinateSystem cover points
        // scrolled outside the chart. Labels and lines then sit on top.
        drawCont(canvas)
        drawCoordinateSystem(canvas)
        drawTag(canvas)
    }

    /**
     * 绘制坐标系：刻度、底线、虚线和理想线
     *
     * @param canvas
     */
    private fun drawCoordinateSystem(canvas: Canvas) {
        if (context == null) {
            YLogUtil.e("$tag getContext is null")
            return
        }
        // 画出左边部分和右边部分
        paint!!.color = Color.WHITE
        // These rectangles hide content left of chartMinStartPosX and right of chartEndPosX.
        canvas.drawRect(0f, 0f, chartMinStartPosX, height.toFloat(), paint!!)
        canvas.drawRect(chartEndPosX, 0f, width.toFloat(), height.toFloat(), paint!!)
        // 要画坐标系了，小字
        paint!!.color = -0x666667 //   设置刻度文字的颜色
        paint!!.textSize = textSize // 刻度字体的大小
        // 20 / 5 = 4 levels, so the loop below writes 5 labels, from maxScale down to minScale.
        val levelCount = (maxScale - minScale) / interval
        for (i in 0..levelCount) {
            val itemValue = maxScale - interval * i // 绘制的字符串
            val labelWidth = paint!!.measureText(itemValue.toString() + strUnit) //  绘制条件1， 计算字符串的长度
            // Labels start near 13.5 design units from the left, shifted left by a third of their
            // width. Baselines step down by levelHeight.
            canvas.drawText(
                itemValue.toString() + strUnit,
                13.5f * width / DEMO_WIDTH - labelWidth / 3, //  绘制字符串之x位置
                levelHeight * i + textSize,
                paint!!
            ) //  绘制字符串之y位置
        }
        // 要画底部的一条线
        paint!!.color = -0x121213 //         设置底部那条线的颜色
        canvas.drawLine(chartMinStartPosX, charHeight + textSize / 2, chartEndPosX, charHeight + textSize / 2, paint!!) // 底部线
        canvas.save()
        paintEffect!!.pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f) // 虚线的效果
        paintEffect!!.color = -0x121213 // 虚线的颜色
        // Uses until, so the lowest level gets the solid bottom line instead of a dashed one.
        for (i in 0 until levelCount) {
            canvas.drawLine(
                chartMinStartPosX,
                levelHeight * i + textSize / 2,
                chartEndPosX,
                levelHeight * i + textSize / 2,
                paintEffect!!
            )
        }
        canvas.restore()
        paintEffect!!.color = -0x38b7aa // 理想线的颜色
        // Drawn only when strictly inside the scale. With defaults goodMax 100 equals maxScale, so
        // only the goodMin line appears, at (100 − 95) / 5 × 128 + textSize / 2.
        if (goodMax < maxScale) {
            canvas.drawLine(
                chartMinStartPosX,
                (maxScale - goodMax).toFloat() / interval * levelHeight + textSize / 2,
                chartEndPosX,
                (maxScale - goodMax).toFloat() / interval * levelHeight + textSize / 2,
                paintEffect!!
            )
        }
        if (goodMin > minScale) {
            canvas.drawLine(
                chartMinStartPosX,
                (maxScale - goodMin).toFloat() / interval * levelHeight + textSize / 2,
                chartEndPosX,
                (maxScale - goodMin).toFloat() / interval * levelHeight + textSize / 2,
                paintEffect!!
            )
        }
    }

    /**
     * 在canvas中绘制理想区间和数据点
     *
     * @param canvas 画布
     */
    private fun drawCont(canvas: Canvas) {
        paint!!.color = -0xa0406 //  设置理想区间的背景色
        // The band spans goodMax to goodMin, using the same y formula as the ideal lines.
        canvas.drawRect(
            chartMinStartPosX, (maxScale - goodMax).toFloat() / interval * levelHeight + textSize / 2, chartEndPosX,
            (maxScale - goodMin).toFloat() / interval * levelHeight + textSize / 2, paint!!
        )

        // 0:x坐标 1:y坐标 2:血氧颜色
        val pointQueue = Array(arrData.size) { IntArray(3) } // 点组
        for (i in arrData.indices) { //  获取数据点
            // y = chartMaxHeight + itemHeight × (maxScale − value). For value 95 with defaults,
            // that is about 14.9 + 25.6 × 5.
            pointQueue[i][0] = Math.round(chartStartPosX + i * itemWidth)
            pointQueue[i][1] =
                Math.round(chartMaxHeight + itemHeight * (maxScale - arrData[i]).toFloat())
            if (arrData[i] >= goodMin && arrData[i] <= goodMax) {
                pointQueue[i][2] = -0xe868aa
            } else {
                pointQueue[i][2] = -0x2eb7aa
            }
        }
        paint!!.color = -0xcccccd // 连线的颜色
        paint!!.strokeWidth = 4f //  设置线的大小
        // Connecting lines are drawn before the dots so the dots cover the line joints.
        for (i in 0 until pointQueue.size - 1) { //  画线
            canvas.drawLine(
                pointQueue[i][0].toFloat(),
                pointQueue[i][1].toFloat(),
                pointQueue[i + 1][0].toFloat(),
                pointQueue[i + 1][1].toFloat(),
                paint!!
            )
        }
        paint!!.textSize = textSize // 设置数字的大小
        for (i in pointQueue.indices) {
            paint!!.color = pointQueue[i][2] //  设置点的颜色
            canvas.drawCircle(
                pointQueue[i][0].toFloat(),
                pointQueue[i][1].toFloat(),
                cycleR,
                paint!!
            ) //  画点
            paint!!.color = -0x1
            // A smaller inner circle drawn over the outer dot.
            canvas.drawCircle(
                pointQueue[i][0].toFloat(),
                pointQueue[i][1].toFloat(),
                cycleRIn,
                paint!!
            )
            // The label is the point index followed by "s". It is centred under the point using
            // its measured bounds, at 189 design units down.
            val strLabel = i.toString() + "s"
            paint!!.color = -0x666667
            paint!!.getTextBounds(strLabel, 0, strLabel.length, rectTmp) //  获取字符串的矩阵
            canvas.drawText(
                strLabel, pointQueue[i][0] - rectTmp.width() / 2f,
                189 / DEMO_HEIGHT * height + textSize, paint!!
            ) //  画字符串
        }
        paint!!.textSize = textSize
    }

    private fun drawTag(canvas: Canvas) {
        if (bitmapTag == null) {
            YLogUtil.e("$tag bitmapTag is null")
            return
        }
        if (paintPic == null) {
            paintPic = Paint()
            paintPic!!.isAntiAlias = true
        }
        // 源图区域
        val src = Rect(
            0, 0, bitmapTag!!.width,
            bitmapTag!!.height
        )
        // 目标区域：左下角，按图片宽高比缩放
        val dst = Rect(
            Math.round(chartMinStartPosX), Math.round(height.toFloat() - 9.5f / DEMO_HEIGHT * height),
            Math.round(chartMinStartPosX + 9.5f / DEMO_HEIGHT * height * bitmapTag!!.width / bitmapTag!!.height),
            height
        )
        canvas.drawBitmap(bitmapTag!!, src, dst, paintPic) // 画标签图
    }

    /**
     * Enabling drag clears showLast, and setShowLast(true) disables drag, so the two modes are not
     * both switched on by these setters.
     */
    fun setCanDrag(canDrag: Boolean) {
        this.canDrag = canDrag
        if (canDrag) {
            showLast = false
        }
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun setShowLast(showLast: Boolean) {
        this.showLast = showLast
        if (showLast) {
            canDrag = false
        }
    }

    /**
     * Nulls the reference after recycling, so drawTag then skips drawing.
     */
    fun onDestroy() {
        if (bitmapTag != null && !bitmapTag!!.isRecycled) {
            bitmapTag!!.recycle()
            bitmapTag = null
        }
    }

    companion object {
        /**
         * Threshold for both dragging and showLast: they act only with more points than this.
         */
        private const val MAX_SHOW = 14
    }
}
