/*
 * Draws a line chart of up to the 60 newest values over five dashed grid lines, with value labels
 * and a unit caption. addData stores a value, may raise the top of the scale, and asks for a
 * redraw. draw paints the grid first and then the trend path over it. onMeasure sets originX and
 * originY, and both drawing methods read them. Detaching the view from its window empties the
 * stored values.
 */
package com.p435465329.rxk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.p435465329.rxk.R
import com.p435465329.rxk.utils.CanvasUtil

class TrendView : View {
    //y轴之间的距离
    private val intervalY: Float = 80f

    //X轴显示的值个数
    private val xNum: Int = 60

    // y轴最大值和最小值
    private var maxValue: Float = 100f

    /**
     * This only changes the y-axis labels, because plotted values are scaled by maxValue alone.
     */
    private var minvalue: Float = 0f
    private var unit = "Km/s"
    private val padding = 20f

    //纵坐标起点X坐标
    private var originX = 0f
    /**
     * The y of the horizontal axis, counted from the top and set in onMeasure.
     */
    private var originY = 0f

    //表格画笔
    private val linePaint = Paint()
    private val effectLinePaint = Paint()

    //表格刻度画笔
    private val lineTextPaint = Paint()
    private val trendPaint = Paint()
    /**
     * Every added value is kept until detach, and drawing reads only the last xNum of them.
     */
    private val trends = mutableListOf<Float>()

    constructor(ctx: Context) : super(ctx) {
        linePaint.strokeWidth = 3f
        linePaint.isAntiAlias = true
        linePaint.color = Color.LTGRAY
        //画笔宽度
        effectLinePaint.color = Color.GRAY
        effectLinePaint.strokeWidth = 2f
        effectLinePaint.pathEffect = DashPathEffect(floatArrayOf(8f, 10f), 0f)
        //刻度线文字
        lineTextPaint.textAlign = Paint.Align.CENTER
        lineTextPaint.textSize = CanvasUtil.dpToPx(8)
        lineTextPaint.isFakeBoldText = true
        lineTextPaint.color = ContextCompat.getColor(context, R.color.black)
        trendPaint.style = Paint.Style.STROKE
        trendPaint.isAntiAlias = true
        trendPaint.pathEffect = CornerPathEffect(20f)
        trendPaint.color = Color.parseColor("#ff00ff")
        trendPaint.strokeWidth = 6f
    }

    /**
     * Unlike the one-argument constructor, this one also reads unit, maxValue and minValue from
     * layout attributes, and a missing max or min falls back to 100 or 0.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        linePaint.strokeWidth = 3f
        linePaint.isAntiAlias = true
        linePaint.color = Color.LTGRAY
        //画笔宽度
        effectLinePaint.color = Color.GRAY
        effectLinePaint.strokeWidth = 2f
        effectLinePaint.pathEffect = DashPathEffect(floatArrayOf(8f, 10f), 0f)
        //刻度线文字
        lineTextPaint.textAlign = Paint.Align.CENTER
        lineTextPaint.textSize = CanvasUtil.dpToPx(8)
        lineTextPaint.isFakeBoldText = true
        lineTextPaint.color = ContextCompat.getColor(context, R.color.black)
        trendPaint.style = Paint.Style.STROKE
        trendPaint.isAntiAlias = true
        trendPaint.pathEffect = CornerPathEffect(20f)
        trendPaint.color = Color.parseColor("#ff00ff")
        trendPaint.strokeWidth = 6f
        // A missing unit keeps "Km/s".
        val array = ctx.obtainStyledAttributes(attrs, R.styleable.TrendView)
        val unitOfText = array.getString(R.styleable.TrendView_unit)
        if (unitOfText != null) {
            unit = unitOfText
        }
        maxValue = array.getFloat(R.styleable.TrendView_maxValue, 100f)
        minvalue = array.getFloat(R.styleable.TrendView_minValue, 0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The left margin fits a four-character label plus padding, and the labels are centred at
        // half this x.
        originX = CanvasUtil.getCharWidth("0000", lineTextPaint) + padding
        // Room for the width of one "0", then four and a half grid steps of 80 (360 px) and three
        // paddings (60 px), and the view height adds one more padding below the axis.
        originY = CanvasUtil.getCharWidth(
            "0",
            lineTextPaint
        ) + intervalY * 4.5f + padding * 3
        setMeasuredDimension(widthMeasureSpec, (originY + padding).toInt())
    }

    /**
     * Because this overrides draw rather than onDraw, the grid and trend are painted after the
     * default View drawing, on top of it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawBaseLine(canvas)
        drawData(canvas)
    }

    private fun drawData(canvas: Canvas) {
        // With more than 60 values, only the newest 60 are plotted, so the line shifts left as
        // data arrives.
        val dataList =
            if (trends.size >= xNum) trends.takeLast(xNum) else trends
        // The width between originX and the right padding is split into 60 steps, so the last
        // point, index 59, lands one step short of the right edge.
        val xIntervalX = (width - originX - padding) / xNum
        val path = Path()
        dataList.forEachIndexed { index, value ->
            val x = originX + xIntervalX * index
            // The zero value sits half a step above the axis, and maxValue is four steps above
            // that, on the top grid line. With maxValue 100, a value of 50 is 160px above the zero
            // line.
            val y =
                (originY - intervalY / 2 - value / maxValue * intervalY * 4)
            // The first point starts the path, the rest are joined to it, and CornerPathEffect
            // rounds the joins.
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, trendPaint)
    }

    private fun drawBaseLine(canvas: Canvas) {
        val rightX = width - padding
        val rightPadding = 2f
        // The paint already centres text on x, so shifting left by half the width puts the
        // caption's right edge at originX, at y = 2 × 20 − 10 = 30.
        canvas.drawText(
            unit,
            originX - CanvasUtil.getCharWidth(
                unit,
                lineTextPaint
            ) / 2,
            rightPadding * padding - 10,
            lineTextPaint
        )
        // The y axis runs from y 46 down to the horizontal axis.
        canvas.drawLine(originX, rightPadding * padding + 6, originX, originY, linePaint)
        canvas.drawLine(originX, originY, rightX, originY, linePaint)
        for (i in 0..4) {
            // Line i sits 40 + 80·i px above the axis (40, 120, 200, 280, 360), the same heights
            // drawData uses for zero and maxValue.
            val y = originY - intervalY * i - intervalY / rightPadding
            canvas.drawLine(originX, y, rightX, y, effectLinePaint)
            // y轴刻度显示
            val tv = if (minvalue < 0) {
                if (i == 0) {
                    String.format("%.0f", minvalue)
                } else {
                    String.format("%.0f", (maxValue * (i - 1) / 3))
                }
            } else {
                String.format("%.0f", maxValue * i / 4)
            }
            // Labels are centred at originX / 2 and moved down half their height to sit level with
            // their line.
            canvas.drawText(
                tv,
                originX / rightPadding,
                y + CanvasUtil.getCharHeight(tv, lineTextPaint) / rightPadding,
                lineTextPaint
            )
        }

        // 梯度横坐标
        val xIntervalX = (width - originX - padding) / xNum
        // Draws 59 ticks, one per inner step, each rising 6 px from the axis.
        for (i in 1 until xNum) {
            val x = originX + xIntervalX * i
            canvas.drawLine(x, originY, x, originY - 6, lineTextPaint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the data means a reattached view starts empty, but maxValue keeps any raised
        // value.
        trends.clear()
    }

    /**
     * maxValue is raised whenever a value exceeds it and is never lowered, so the peak stays on
     * the top grid line and later values scale against it.
     */
    fun addData(data: Float) {
        if (data > maxValue) maxValue = data
        trends.add(data)
        invalidate()
    }
}
