/*
 * Draws a speed chart as a dashed line over a filled area, with dots and numeric labels only at
 * turning points. speedList starts with sample values, and setSpeed keeps just its newest xNum
 * entries. onLayout derives the horizontal step and a vertical scale in which 200 reaches the top
 * padding. onDraw draws the axes and then walks the list once to build both paths. Points that
 * change by less than 3 from the previous value are always joined, and other points are kept only
 * at local peaks, troughs or the end.
 */
package com.p435465329.rxk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.p435465329.rxk.R
import com.p435465329.rxk.utils.CanvasUtil

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TrendView2 : View {
    private val effectLinePaint = Paint()
    private val linePaint = Paint()
    private val textPaint = Paint()
    private val dotPaint = Paint()
    private val dotRadius = 10f
    private var originY = 0f
    /**
     * The horizontal step per index, width / 15.
     */
    private var baseWidth = 0f
    private val xNum = 15
    /**
     * Pixels per unit of speed, (height − padding) / 200.
     */
    private var baseHeight = 0f
    private val padding = CanvasUtil.dpToPx(10)
    private var mHeight = 0f
    private val speedList: MutableList<Float> = mutableListOf()

    constructor(ctx: Context) : super(ctx) {
        // Sample values, shown until setSpeed trims them away.
        speedList.addAll(listOf(10f, 80f, 30f, 50f, 60f, 70f, 100f, 90f, 80f, 60f, 50f, 66f, 65f, 70f, 50f, 49f, 66f, 30f))
        effectLinePaint.color = ContextCompat.getColor(context, R.color.speed_blue)
        effectLinePaint.strokeWidth = 3f
        effectLinePaint.pathEffect = DashPathEffect(floatArrayOf(8f, 10f), 0f)
        effectLinePaint.style = Paint.Style.STROKE
        dotPaint.color = ContextCompat.getColor(context, R.color.speed_yellow)
        dotPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = ContextCompat.getColor(context, R.color.black)
        textPaint.textSize = 20f
        linePaint.color = ContextCompat.getColor(context, R.color.speed_blue)
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.FILL
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        speedList.addAll(listOf(10f, 80f, 30f, 50f, 60f, 70f, 100f, 90f, 80f, 60f, 50f, 66f, 65f, 70f, 50f, 49f, 66f, 30f))
        effectLinePaint.color = ContextCompat.getColor(context, R.color.speed_blue)
        effectLinePaint.strokeWidth = 3f
        effectLinePaint.pathEffect = DashPathEffect(floatArrayOf(8f, 10f), 0f)
        effectLinePaint.style = Paint.Style.STROKE
        dotPaint.color = ContextCompat.getColor(context, R.color.speed_yellow)
        dotPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = ContextCompat.getColor(context, R.color.black)
        textPaint.textSize = 20f
        linePaint.color = ContextCompat.getColor(context, R.color.speed_blue)
        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.FILL
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            drawBase(canvas)
            drawEffect(canvas)
        }
    }

    private fun drawBase(canvas: Canvas) {
        // Draws an axis at x 1 from bottom to top, and another along the bottom edge at originY.
        canvas.drawLine(1f, originY, 1f, 0f, linePaint)
        canvas.drawLine(0f, originY, width * 1f, originY, linePaint)
    }

    private fun drawEffect(canvas: Canvas) {
        val path = Path()
        val area = Path()
        // Both paths start on the axis at x 0, matching a previous value of 0.
        path.moveTo(0f, originY)
        area.moveTo(0f, originY)
        // This starts at 0, so the first value is compared with 0.
        var preSpeed = 0f
        speedList.forEachIndexed { index, speed ->
            val cappedSpeed = if (speed > 200) 200f else speed
            val x = baseWidth * index
            val y = originY - cappedSpeed * baseHeight
            // The fill edge sits padding/2 below the line, leaving a band between them.
            val areaY = y + padding / 2

            // Changes smaller than 3 are joined directly with no dot, even at a turning point.
            if (abs(speed - preSpeed) < 3) {
                path.lineTo(x, y)
                area.lineTo(x, areaY)
                // As below, the last point drops the area down to the axis.
                if (index == speedList.lastIndex) area.lineTo(x, originY)
            } else {
                val nextSpeed = speedList.getOrNull(index + 1)
                if (nextSpeed != null) {
                    // The product is ≤ 0 at a peak, a trough or a flat turn. With 10, 80, 30, the
                    // deltas at 80 are 70 and −50, so 80 gets a vertex, a dot and a label. At 10
                    // (from 0, then 80) both deltas are positive, so the point is skipped and the
                    // path runs straight past it.
                    val deltaBefore = speed - preSpeed
                    val deltaAfter = nextSpeed - speed
                    // 只在极值点处画点和数值
                    if ((deltaAfter * deltaBefore) <= 0) {
                        path.lineTo(x, y)
                        area.lineTo(x, areaY)
                        val v = String.format("%.0f", speed)
                        // Values of 2 or less get a vertex but no dot or label.
                        if (speed > 2) {
                            // Dots and labels are drawn during the loop, before the paths, so the
                            // fill and dashed line paint over them.
                            canvas.drawCircle(x, y, dotRadius, dotPaint)
                            canvas.drawText(v, x, y - CanvasUtil.getCharHeight(v, textPaint), textPaint)
                        }
                    }
                } else {
                    // A steep last value is always kept, and the fill is closed down to the axis.
                    path.lineTo(x, y)
                    area.lineTo(x, areaY)
                    area.lineTo(x, originY)
                }
            }
            preSpeed = speed
        }
        // The fill is drawn first and the dashed line on top of it.
        canvas.drawPath(area, linePaint)
        canvas.drawPath(path, effectLinePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // These are recomputed only when bounds change, so until the first layout they are all 0.
        if (changed) {
            baseWidth = width * 1F / xNum
            originY = height * 1f
            mHeight = height - padding
            // For example, height 420 and padding 20 give 2 px per unit, so 200 reaches y 20.
            baseHeight = mHeight / 200
        }
    }

    /**
     * Replaces the alpha byte of color: alpha in 0..1 is scaled to 0..255 and clamped, so 0.5
     * gives 127 after 127.5 is truncated.
     */
    private fun getColorWithAlpha(alpha: Float, color: Int): Int {
        val alphaInt: Int = min(255, max(0, (alpha * 255.0f).toInt()))
        val rgb = color and 0x00FFFFFF
        return alphaInt shl 24 or rgb
    }

    fun setSpeed(speed: Float) {
        // Keeps at most xNum values, dropping the oldest first, so the sample values beyond xNum
        // go on the first call. Without invalidate, the new value appears on the next redraw.
        while (speedList.size >= xNum) speedList.removeFirst()
        speedList.add(speed)
    }
}
