package com.p435465329.rxk.utils

import kotlin.math.abs

object ConvertUtil {
    var isAngle = true

    fun formatDegree(degree: Double?): String {
        // When isAngle is false, the value is shown as decimal degrees with eight places. A null
        // value then prints as "null".
        if(!isAngle){
            return String.format("%.8f", degree)
        }

        var degreeIn: String = "0°00′00″"
        degree?.let {
            // Example: 12.5125 gives d=12 and f=30.75, so t=30 and s=45.00, shown as 12°30'45.00″.
            // Between -1 and 0 d is 0, so the minus sign is written before it (-0.5 → -0°30'0.00″).
            val d = it.toInt()
            val f = (it-d) * 60
            val t = f.toInt()
            val s = String.format("%.2f", abs((f-t)*60))
            degreeIn = (if (it < 0 && d == 0) "-" else "") + d.toString() + "°" + abs(t) + "'" + s + "″"
        }
        return degreeIn
    }

    /**
     * Example: 12°30′45″ gives 12.5125, and -12°30′45″ gives -12.5125 (the sign of the degrees
     * applies to the minutes and seconds too).
     */
    fun formatDu(degree: Double, min: Double, s: Double): Double {
        return Math.copySign(abs(degree) + min / 60 + s / 3600, degree)
    }

    //格式化显示距离
    fun distance(d: Float): String {
        return if (d < 1000) {
            String.format("%.2fm", d)
        } else {
            // The kilometre value is rounded to whole units, so 1500 shows as "2km".
            String.format("%.0fkm", d / 1000)
        }
    }

    //把角度格式化成0~359.9度
    fun normalizeDegree(degree: Float): Float {
        // Adding 720 keeps inputs down to -720 positive before the modulo is taken, e.g. -90
        // becomes 270.
        return (degree + 720) % 360
    }

    //秒数转换成格式
    fun secondToHms(time: Double): String {
        val hour = (time / 3600).toInt()
        val minute = ((time - hour * 3600) / 60).toInt()
        val second = time - hour * 3600 - minute * 60
        return String.format("%02d:%02d:%02d", hour,minute,second.toInt())
    }

    fun secondToHms(time: Int): String {
        val hour = time / 3600
        val minute = (time - hour * 3600) / 60
        val second = time - hour * 3600 - minute * 60

        // Under 60 seconds only the seconds are shown and under an hour minutes and seconds, so
        // exactly 60 shows as "01:00", and exactly 3600 shows as "01:00:00".
        return if(time < 60) {
            String.format("%02d", second)
        }else if(time < 3600) {
            String.format("%02d:%02d", minute, second)
        }else {
            String.format("%02d:%02d:%02d", hour, minute, second)
        }



    }
}
