/*
 * Draws five cells, two in an upper row and three in a lower row, all sized from the measured
 * width, and colours four of them by a satellite count. onMeasure sets every cell and margin size
 * from the width and must run before onDraw. setSatellites changes the shared statusPaint and
 * redraws. The first upper cell always uses linePaint and stays light gray.
 */
package com.p435465329.rxk.ui.speed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 卫星数量
 */
class SatelliteView : View {
    private val linePaint = Paint()
    private val statusPaint = Paint()

    private var mWidth = 0f
    private var cellWidth = 0f
    private var cellHeight = 0f
    private var marginTop = 0f
    private var marginLeft = 10f

    constructor(ctx: Context) : super(ctx) {
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        init()
    }

    private fun init() {
        linePaint.strokeWidth = 3f
        linePaint.color = Color.LTGRAY

        statusPaint.strokeWidth = 3f
        statusPaint.color = Color.LTGRAY
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 控件的总宽度
        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // 每个块的宽度和高度
        cellWidth = 3 * mWidth / 10
        cellHeight = 2 * mWidth / 9
        // 顶部间隔
        marginTop = (1 * mWidth / 15)
        // 左部间隔
        marginLeft = (1 * mWidth / 40)
        setMeasuredDimension(mWidth.toInt(), (3 * cellHeight).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 上排两块，下排三块
        for (i in 0..4) {
            // Upper cells use columns 1 and 2, leaving column 0 empty, so the upper row sits over
            // the right two lower cells.
            if (i < 2) {
                if (i == 1) {
                    canvas.drawRect(
                        (marginLeft + (marginLeft + cellWidth) * (i + 1)),
                        marginTop,
                        (marginLeft + (marginLeft + cellWidth) * (i + 1)) + cellWidth,
                        marginTop + cellHeight,
                        statusPaint
                    )
                } else {
                    canvas.drawRect(
                        (marginLeft + (marginLeft + cellWidth) * (i + 1)),
                        marginTop,
                        (marginLeft + (marginLeft + cellWidth) * (i + 1)) + cellWidth,
                        marginTop + cellHeight,
                        linePaint
                    )
                }
            } else {
                // Lower cells take columns 0 to 2; three 0.3-width cells plus four 0.025 margins
                // fill exactly the whole width.
                canvas.drawRect(
                    (marginLeft + (marginLeft + cellWidth) * (i - 2)),
                    marginTop * 2 + cellHeight,
                    (marginLeft + (marginLeft + cellWidth) * (i - 2)) + cellWidth,
                    marginTop * 2 + cellHeight + cellHeight,
                    statusPaint
                )
            }
        }
    }

    /**
     * 卫星数
     */
    @SuppressLint("DrawAllocation")
    fun setSatellites(satellites: Int) {
        // Counts below 3, negative ones included, give red, 3 and 4 give yellow, and 5 or more
        // give green; until the first call the status cells stay light gray.
        if (satellites < 3) {
            statusPaint.color = Color.RED
        } else if (satellites < 5) {
            statusPaint.color = Color.YELLOW
        } else {
            statusPaint.color = Color.GREEN
        }
        invalidate()
    }
}
