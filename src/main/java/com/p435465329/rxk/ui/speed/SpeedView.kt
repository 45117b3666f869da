/*
 * Draws a speedometer dial from 0 to 260 km/h on a 260° arc that is open at the bottom, with a
 * yellow-tinted wedge for the current speed and the rounded number in the middle. onMeasure
 * derives every radius, stroke width and text size from the given width, and onDraw only reads
 * those fields, so drawing relies on measurement having run first. The speed changes only through
 * setSpeed, which animates it, and each animation frame requests a redraw.
 */
package com.p435465329.rxk.ui.speed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.CanvasUtil

class SpeedView : View {
    private val bgPaint = Paint()
    private var centerX = 0f
    private val unitTextPaint = Paint()
    /**
     * Pixel height that CanvasUtil reports for "0" at the centre text size, set in onMeasure and
     * used to place the speed number and the unit line.
     */
    private var centerTextHeight = 0
    private val centerTextPaint = Paint()
    /**
     * Speed currently drawn, in km/h; only the animator in setSpeed writes it, so onDraw sees
     * interpolated values.
     */
    private var speed = 0f
    private val speedDotPaint = Paint()
    private var speedDotRadius = 0f
    private var speedInsideRadius = 0f
    private val speedInsideCirclePaint = Paint()
    private val speedOutSideCirclePaint = Paint()
    /**
     * No stop positions are passed to the gradient, so these sit at the centre, half radius and
     * rim: the wedge is transparent out to half the radius and then fades to yellow at the edge.
     */
    private val speedPointColors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, ContextCompat.getColor(context, R.color.speed_yellow))
    private val speedPointerPaint = Paint()
    private var speedRadius = 0f
    private val speedScalePaint = Paint()
    private val textPaint = Paint()
    /**
     * The dial centre is (centerX, centerX), half a width down from the top, not the middle of the
     * view's height.
     */
    private var speedCenterY = 0f
    /**
     * Kept so that a later setSpeed call can cancel the animation still running.
     */
    private var speedAnimator: ValueAnimator? = null

    constructor(ctx: Context) : super(ctx) {
        bgPaint.setColor(ContextCompat.getColor(context, R.color.white))
        bgPaint.setStyle(Paint.Style.STROKE)
        bgPaint.setAntiAlias(true)

        // 刻度线正中间文字
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTypeface(Typeface.DEFAULT_BOLD)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.setColor(ContextCompat.getColor(context, R.color.black))

        // 外围圆弧
        speedOutSideCirclePaint.setAntiAlias(false)
        speedOutSideCirclePaint.setStyle(Paint.Style.STROKE)
        speedOutSideCirclePaint.setColor(ContextCompat.getColor(context, R.color.black))

        // 刻度线正中间圆点
        speedDotPaint.setStyle(Paint.Style.FILL)
        speedDotPaint.setColor(ContextCompat.getColor(context, R.color.black))

        // 刻度线颜色
        speedScalePaint.setColor(Color.LTGRAY)
        speedScalePaint.setStrokeWidth(3f)

        // 内部小圆
        speedInsideCirclePaint.setAntiAlias(true)
        speedInsideCirclePaint.setStyle(Paint.Style.STROKE)
        speedInsideCirclePaint.setColor(Color.GRAY)

        // 速度圆弧
        speedPointerPaint.setColor(Color.BLUE)
        speedPointerPaint.setStyle(Paint.Style.FILL)
        speedPointerPaint.setAntiAlias(true)

        // 中间数据
        centerTextPaint.setStyle(Paint.Style.FILL)
        centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD)
        centerTextPaint.setTextAlign(Paint.Align.CENTER)
        centerTextPaint.setColor(ContextCompat.getColor(context, R.color.black))
        // 单位文字
        unitTextPaint.setStyle(Paint.Style.FILL)
        unitTextPaint.setTypeface(Typeface.DEFAULT_BOLD)
        unitTextPaint.setTextAlign(Paint.Align.CENTER)
        unitTextPaint.setColor(ContextCompat.getColor(context, R.color.black))
    }

    /**
     * Repeats the paint setup of the one-argument constructor; a change made to one must be made
     * to the other, or views built in code and from layout XML will draw differently.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        bgPaint.setColor(ContextCompat.getColor(context, R.color.white))
        bgPaint.setStyle(Paint.Style.STROKE)
        bgPaint.setAntiAlias(true)
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTypeface(Typeface.DEFAULT_BOLD)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.setColor(ContextCompat.getColor(context, R.color.black))
        speedOutSideCirclePaint.setAntiAlias(false)
        speedOutSideCirclePaint.setStyle(Paint.Style.STROKE)
        speedOutSideCirclePaint.setColor(ContextCompat.getColor(context, R.color.black))
        speedDotPaint.setStyle(Paint.Style.FILL)
        speedDotPaint.setColor(ContextCompat.getColor(context, R.color.black))
        speedScalePaint.setColor(Color.LTGRAY)
        speedScalePaint.setStrokeWidth(3f)
        speedInsideCirclePaint.setAntiAlias(true)
        speedInsideCirclePaint.setStyle(Paint.Style.STROKE)
        speedInsideCirclePaint.setColor(Color.GRAY)

        speedPointerPaint.setColor(Color.BLUE)
        speedPointerPaint.setStyle(Paint.Style.FILL)
        speedPointerPaint.setAntiAlias(true)

        // 中间数据
        centerTextPaint.setStyle(Paint.Style.FILL)
        centerTextPaint.setTypeface(Typeface.DEFAULT_BOLD)
        centerTextPaint.setTextAlign(Paint.Align.CENTER)
        centerTextPaint.setColor(ContextCompat.getColor(context, R.color.black))
        // 单位文字
        unitTextPaint.setStyle(Paint.Style.FILL)
        unitTextPaint.setTypeface(Typeface.DEFAULT_BOLD)
        unitTextPaint.setTextAlign(Paint.Align.CENTER)
        unitTextPaint.setColor(ContextCompat.getColor(context, R.color.black))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 确定View的大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example for a width of 1000 px: centre (500, 500), radius 480, dot radius 8, inner
        // radius 288, height 840. The lowest drawn points are the arc ends about 308 px below the
        // centre, at 808, so they fit.
        centerX = (width / 2).toFloat()
        // 大圆盘半径
        speedRadius = ((2.4 * width / 5).toFloat())
        // 中心点
        speedCenterY = centerX
        // 刻度数点半径
        speedDotRadius = (speedRadius / 60)
        // 内部圆半径
        speedInsideRadius = (speedRadius * 6 / 10)
        textPaint.setTextSize(speedRadius * 1 / 10)
        centerTextPaint.setTextSize(speedRadius * 30 / 100)
        speedOutSideCirclePaint.setStrokeWidth((0.005 * width).toFloat())
        speedInsideCirclePaint.setStrokeWidth((0.0025 * width).toFloat())
        unitTextPaint.setTextSize((width * 0.05).toFloat())
        // This must come after the text size is set above, because the measured height depends on
        // centerTextPaint's size.
        centerTextHeight = CanvasUtil.getCharHeight("0", this.centerTextPaint)

        // 表盘宽度确定
        setMeasuredDimension(widthMeasureSpec, (speedRadius * 1.75).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSpeedView(canvas)
        drawCenterText(canvas)
    }

    private fun drawCenterText(canvas: Canvas) {
        // %.0f rounds to a whole number, so 87.6 shows as 88.
        val speedText: String = String.format("%.0f", speed)
        // The baseline sits half a glyph height below the dial centre, so the digits straddle it.
        // The unit line goes one more glyph height down. Both offsets use integer division.
        canvas.drawText(speedText, centerX, speedCenterY + centerTextHeight / 2, centerTextPaint)
        canvas.drawText("km/h", centerX, speedCenterY + centerTextHeight * 3 / 2, unitTextPaint)
    }

    private fun drawSpeedView(canvas: Canvas) {
        // The sweep in degrees equals the speed in km/h, capped at 260 to stay on the dial. For
        // example, 100 km/h sweeps from 140° to 240°, which ends at the tick labelled 100.
        val angle: Float = if (speed > 260f) 260f else speed
        val rectF = RectF(
            (centerX - speedRadius),
            (speedCenterY - speedRadius),
            (centerX + speedRadius), (speedCenterY + speedRadius)
        )
        // 设置渐变色
        speedPointerPaint.setShader(RadialGradient(centerX, centerX, speedRadius,
            speedPointColors, null, Shader.TileMode.REPEAT))
        // useCenter = true fills a pie wedge from the centre. drawArc angles run clockwise from
        // three o'clock, so 140° is lower left. A new gradient is built on every draw.
        canvas.drawArc(rectF, 140f, angle, true, speedPointerPaint)

        // 画一个圆弧
        canvas.drawArc(rectF, 140f, 260f, false, speedOutSideCirclePaint)
        // 里面的小的圆弧
        val insideRectF = RectF(
            (centerX - speedInsideRadius),
            (speedCenterY - speedInsideRadius),
            (centerX + speedInsideRadius), (speedCenterY + speedInsideRadius)
        )
        canvas.drawArc(insideRectF, 140f, 260f, false, speedInsideCirclePaint)

        // 画速度刻度
        canvas.save()
        // The ticks are drawn as vertical lines at the top while the canvas rotates. The start,
        // 130° left of straight up, is the same point as the arcs' 140° start.
        canvas.rotate(-130f, centerX, speedCenterY)
        // 131 ticks, 2° apart, span 260°, so each tick is 2 km/h. Every 10th tick gets a dot, the
        // longest line and the label i*2 (0 to 260). Every 5th gets a medium line, and the rest
        // get a short one.
        for (i in 0..130) {
            if (i % 10 == 0) {
                // The dot's centre is three dot radii inside the outer circle. The label is placed
                // halfway between the inner and outer radius.
                canvas.drawCircle(centerX, (speedCenterY - speedRadius) + 3 * speedDotRadius,
                    speedDotRadius, speedDotPaint)
                // 刻度线
                canvas.drawLine(centerX, speedCenterY - speedInsideRadius, centerX,
                    speedCenterY
                            - speedInsideRadius - speedDotRadius * 4, speedScalePaint)

                // 正中间文字
                canvas.drawText(
                    (i * 2).toString() + "", centerX, speedCenterY - speedInsideRadius -
                            (speedRadius - speedInsideRadius) / 2, textPaint
                )
            } else if (i % 5 == 0) {
                canvas.drawLine(centerX, speedCenterY - speedInsideRadius, centerX,
                    speedCenterY
                            - speedInsideRadius - speedDotRadius * 3, speedScalePaint)
            } else {
                canvas.drawLine(centerX, speedCenterY - speedInsideRadius, centerX,
                    speedCenterY
                            - speedInsideRadius - speedDotRadius * 2, speedScalePaint)
            }
            // The rotations add up, so tick i lands 2i degrees past the start. The restore below
            // undoes all of them.
            canvas.rotate(2f, centerX, speedCenterY)
        }
        canvas.restore()
    }

    /**
     * Animates from the currently shown value over one second, redrawing on each frame; an equal
     * value returns with no animation. A running animation is cancelled first, so only one writes
     * the speed.
     */
    fun setSpeed(newSpeed: Float) {
        val oldSpeed: Float = speed
        if (newSpeed == oldSpeed) {
            return
        }
        speedAnimator?.cancel()
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(oldSpeed, newSpeed)
        speedAnimator = valueAnimator
        valueAnimator.setDuration(1000L)
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            speed = (animation.animatedValue as Float)
            postInvalidate()
        })
        valueAnimator.start()
    }
}
