/*
 * Draws a horizontal compass strip whose scale slides under a fixed red pointer at the horizontal
 * centre. setDirection stores the heading and redraws. onMeasure must run first to set centerX.
 * onDraw then paints the pointer triangle, the centre line, two ruler lines and 16 ticks 15
 * degrees apart, starting 112 degrees left of the heading. Each 45-degree tick is longer and
 * labelled from the directions string array.
 */
package com.p435465329.rxk.ui.speed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.p435465329.rxk.R

/**
 * 指南针
 */
class CompassView2 : View {
    private var centerX = 0f
    private val mHeight = 200f

    //最后绘制的方向
    fun setDirection(direction: Float) {
        // Equal headings skip the redraw.
        if (mDirection != direction) {
            mDirection = direction
            invalidate()
        }
    }

    //方向值
    private var mDirection = 0f
    /**
     * Labels are indexed 0 to 7, so the array needs at least eight entries, with index 0 meaning 0
     * degrees.
     */
    private val directions: Array<String> = resources.getStringArray(R.array.directions)
    private val triangleSideLength = 40f
    /**
     * About √3/2 times the side, the height of an equilateral triangle, 34.8 px; the top ruler
     * line sits at this y.
     */
    private val triangleHeight = (0.87 * triangleSideLength).toFloat()

    private val whiteLine = Paint()
    private val grayLine = Paint()
    private val redLine = Paint()
    private val deltaPaint = Paint()
    private val textPaint = Paint()

    constructor(ctx: Context) : super(ctx) {
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        init()
    }

    @SuppressLint("UseCompatLoadingForColors")
    private fun init() {
        // 小三角
        deltaPaint.style = Paint.Style.FILL
        deltaPaint.color = Color.RED

        whiteLine.isAntiAlias = true
        whiteLine.strokeWidth = 3f
        whiteLine.color = ContextCompat.getColor(context, R.color.black)

        grayLine.isAntiAlias = true
        grayLine.strokeWidth = 3f
        grayLine.color = Color.LTGRAY

        redLine.isAntiAlias = true
        redLine.strokeWidth = 4f
        redLine.color = Color.RED

        textPaint.textSize = 40f
        textPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, R.color.black)
        textPaint.typeface = Typeface.DEFAULT_BOLD
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 控件的总宽度
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Divides as integers first, so width 1081 gives 540.
        centerX = (width / 2).toFloat()
        // Height is always 200 px, whatever heightMeasureSpec asks.
        setMeasuredDimension(widthMeasureSpec, mHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画小三角
        drawDelta(canvas)
        // 画刻度
        drawCompass(canvas)
    }

    /**
     * 画小三角
     */
    private fun drawDelta(canvas: Canvas) {
        val path = Path()
        path.moveTo(centerX, triangleHeight)
        path.lineTo(centerX + triangleSideLength / 2, 0F)
        path.lineTo(centerX - triangleSideLength / 2, 0F)
        path.close()
        canvas.drawPath(path, deltaPaint)
    }

    /**
     * 画刻度
     */
    @SuppressLint("DefaultLocale")
    private fun drawCompass(canvas: Canvas) {
        //中央标识线
        canvas.drawLine(
            centerX,
            triangleHeight,
            centerX,
            mHeight,
            redLine
        )
        //标尺线
        canvas.drawLine(0F, triangleHeight, width.toFloat(), triangleHeight, whiteLine)
        canvas.drawLine(0F, mHeight, width.toFloat(), mHeight, grayLine)

        // 绘制的单位宽度 整个表盘总宽度 / 角度跨度
        val degree_W = width / 15
        // Degree at the left edge, put into 0 to 360 for headings from -248 up to below 472;
        // heading 30 gives 278. The centre, 7.5 steps in, then reads 112.5 degrees further on,
        // within a degree of the heading.
        val totalDegreeOffset: Float = if (mDirection - 112f < 0) {
            360 + mDirection - 112f
        } else {
            mDirection - 112f
        }

        //不足15度的余数
        val normalDegree = totalDegreeOffset % 15

        //首先校正居中状态,得到起始偏移的距离
        val offset_degree = (if (normalDegree > 7) {
            -totalDegreeOffset % 15 * degree_W
        } else {
            // The first tick lies the remainder left of the edge, e.g. remainder 3 with degree_W
            // 72 gives -3 * 72 / 15 = -14.4 px.
            -normalDegree * degree_W
        }) / 15

        //校正后的偏移的度数
        val first_degree = totalDegreeOffset - normalDegree

        //绘制刻度和标识
        for (i in 0..15) {
            // Wraps past 360, e.g. 270 + 15 * 7 = 375 becomes 15.
            val current_degree = first_degree + 15f * i
            //指向的度数，有效范围在[0,360)
            val targetDegree = if (current_degree >= 360) current_degree - 360f
            else current_degree

            // 找到起始点，也就是绘制刻度线起始点的x轴坐标
            val startX = offset_degree + degree_W * i

            if (targetDegree % 15 == 0F) {
                //为15的整数倍
                if (targetDegree % 45 == 0F) { //45的倍数,刻度长一点并绘制方向文字
                    canvas.drawLine(
                        startX,
                        triangleHeight,
                        startX,
                        triangleHeight + 40,
                        whiteLine
                    )
                    // Adding 22 before dividing by 45 absorbs small float error; 90 gives 2.49, so
                    // index 2, and 315 gives index 7.
                    val text: String =
                        directions[((targetDegree + 22.0) / 45).toInt() % 8]
                    // Shifts left by half the label's bounds width to centre it under the tick,
                    // 110 px below the top ruler line.
                    canvas.drawText(
                        text,
                        (startX - getCharWidth(text, textPaint) / 2),
                        triangleHeight + 110,
                        textPaint
                    )
                } else {  //其余刻度
                    // Other 15-degree ticks are 20 px long, half the length of the labelled ones.
                    canvas.drawLine(
                        startX,
                        triangleHeight,
                        startX,
                        triangleHeight + 20,
                        whiteLine
                    )
                }
            } else {
                canvas.drawLine(
                    startX,
                    triangleHeight,
                    startX,
                    triangleHeight + 20,
                    whiteLine
                )
            }
            if (i == 15) break
        }
    }

    //计算文字的长度
    private fun getCharWidth(str: String, mPaint: Paint): Int {
        val rect = Rect()
        // Uses the glyphs' tight bounds rather than the advance width.
        mPaint.getTextBounds(str, 0, str.length, rect)
        return rect.width()
    }
}
