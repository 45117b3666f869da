package com.p435465329.rxk.ui.satellite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.p435465329.rxk.R

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Sky chart of the visible satellites. Each satellite sits at its azimuth (clockwise from north,
 * which is up) and elevation (the centre is 90°, the rim the horizon); used satellites carry the
 * flag_satellite_used mark. With the compass on, the chart turns with the device heading, read
 * from the rotation vector sensor, so north points to true north.
 */
class SatelliteCloudChart : View, SensorEventListener {
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Drawn on every onDraw; replaced whole by setSatellites.
     */
    private val satellites = mutableListOf<SatelliteBean>()
    private var usedFlag: Drawable? = null

    private var useCompass = false

    // Device heading in degrees clockwise from north; stays 0 while the compass is off.
    private var heading = 0f
    /**
     * Reused for every sensor event, so updates allocate nothing.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    constructor(ctx: Context) : super(ctx) {
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        init()
    }

    private fun init() {
        val density = resources.displayMetrics.density
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = density
        circlePaint.color = Color.LTGRAY
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = 12 * density
        textPaint.color = ContextCompat.getColor(context, R.color.black)
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = Color.GRAY
        usedFlag = ContextCompat.getDrawable(context, R.drawable.flag_satellite_used)
    }

    /**
     * Copies the list, since the caller's list is refilled on the next update.
     */
    fun setSatellites(list: List<SatelliteBean>) {
        satellites.clear()
        satellites.addAll(list)
        invalidate()
    }

    fun setUseCompass(use: Boolean) {
        // Returns early on no change, so the listener is never registered twice.
        if (useCompass == use) return
        useCompass = use
        if (use) {
            // If not yet attached, onAttachedToWindow registers it instead.
            if (isAttachedToWindow) registerSensor()
        } else {
            unregisterSensor()
            // Reset so the chart goes back to north-up.
            heading = 0f
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square, as wide as the parent allows.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored.
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val markSize = textPaint.textSize
        // The margin leaves room for the N/E/S/W labels outside the rim. Example: 1080 px wide at
        // density 3 gives markSize 36 and radius 540 - 54 = 486.
        val radius = min(cx, cy) - markSize * 1.5f
        // Views too small for the labels draw nothing.
        if (radius <= 0) return

        canvas.save()
        // Turning the chart against the heading keeps north pointing to true north.
        canvas.rotate(-heading, cx, cy)
        // Rings at 0°, 30° and 60° of elevation, and the north-south and east-west lines.
        for (i in 1..3) {
            canvas.drawCircle(cx, cy, radius * i / 3, circlePaint)
        }
        canvas.drawLine(cx, cy - radius, cx, cy + radius, circlePaint)
        canvas.drawLine(cx - radius, cy, cx + radius, cy, circlePaint)
        val labelOffset = radius + markSize * 0.75f
        val fontMetrics = textPaint.fontMetrics
        // ascent is negative, so this shift centres the letters vertically on the given point.
        val baseShift = -(fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText("N", cx, cy - labelOffset + baseShift, textPaint)
        canvas.drawText("E", cx + labelOffset, cy + baseShift, textPaint)
        canvas.drawText("S", cx, cy + labelOffset + baseShift, textPaint)
        canvas.drawText("W", cx - labelOffset, cy + baseShift, textPaint)

        for (satellite in satellites) {
            // Negative elevations land on the rim instead of outside it.
            val elevation = satellite.elevation.coerceIn(0f, 90f)
            // Linear in elevation: 45° lands at half the radius, 90° at the centre.
            val r = radius * (90f - elevation) / 90f
            val a = Math.toRadians(satellite.azimuth.toDouble())
            // Screen y grows downward, hence cy minus cos: azimuth 0 is straight up, 90 is to the
            // right.
            val x = cx + (r * sin(a)).toFloat()
            val y = cy - (r * cos(a)).toFloat()
            val flag = usedFlag
            if (satellite.usedInFix && flag != null) {
                // The used flag is a square markSize wide, centred on the satellite.
                val half = (markSize / 2).toInt()
                flag.setBounds(x.toInt() - half, y.toInt() - half, x.toInt() + half, y.toInt() + half)
                flag.draw(canvas)
            } else {
                canvas.drawCircle(x, y, markSize / 4, dotPaint)
            }
            // The satellite number stays upright under the rotated chart.
            canvas.save()
            canvas.rotate(heading, x, y)
            canvas.drawText(satellite.svid.toString(), x, y - markSize * 0.6f, textPaint)
            canvas.restore()
        }
        canvas.restore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (useCompass) registerSensor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Always unregistered on detach, so a removed view gets no further sensor events.
        unregisterSensor()
    }

    private fun registerSensor() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without a rotation vector sensor the chart stays north-up.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    private fun unregisterSensor() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Events already queued when the compass was turned off are ignored, so heading stays 0.
        if (!useCompass) return
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // orientation[0] is the azimuth in radians from -π to π, so degrees run from -180 to 180.
        val degrees = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // Example: -90 becomes 270, and 45 stays 45.
        heading = (degrees + 360f) % 360f
        invalidate()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
