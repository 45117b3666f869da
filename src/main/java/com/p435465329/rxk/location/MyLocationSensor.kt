/*
 * Wraps LocationManager to pass fixes, satellite status and provider on/off changes to a single
 * MyLocationCallBack. setCallback should come before startLocation, or the immediate last-known
 * fix is lost. startLocation requests one-second updates on the main looper, from GPS or from the
 * network provider if the GPS request throws. It then optionally registers the GNSS callback, and
 * isStart blocks repeat starts until stopLocation. Both satellite listeners clear and refill the
 * one satelliteList before each callback.
 */
package com.p435465329.rxk.location

import android.content.Context
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.p435465329.rxk.ui.satellite.SatelliteBean

class MyLocationSensor : LocationListener {
    private val TAG = "MyLocationSensor:"
    /**
     * Created on the first startLocation and reused afterwards; while null, the safe calls in
     * stopLocation do nothing.
     */
    private var locationManager: LocationManager? = null
    private var isStart = false
    private var myLocationCallBack: MyLocationCallBack? = null
    /**
     * The same instance goes to every sateChange, so a receiver that keeps it sees it cleared and
     * refilled on the next event.
     */
    private val satelliteList: ArrayList<SatelliteBean> = ArrayList()

    fun setCallback(myLocationCallBack: MyLocationCallBack) {
        this.myLocationCallBack = myLocationCallBack
    }

    fun startLocation(context: Context, isSatellite: Boolean = false) {
        // A second call while running is ignored, including its isSatellite argument.
        if (isStart) return

        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // 1000 ms minimum interval, 0 m minimum distance. If the network fallback also throws, the
        // exception reaches the caller and isStart stays false.
        runCatching {
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000,
                0f,
                this,
                Looper.getMainLooper()
            )
        }.onFailure {
            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                1000,
                0f,
                this,
                Looper.getMainLooper()
            )
        }
        // Delivers the passive provider's cached fix at once, so the callback has a position
        // before the first update; nothing is sent if there is none.
        val location = locationManager?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        if (location != null) {
            myLocationCallBack?.locationChange(location)
        }
        if (isSatellite) {
            locationManager?.registerGnssStatusCallback(
                gnssStatusListener,
                Handler(Looper.getMainLooper())
            )
        }
        isStart = true
    }

    fun stopLocation() {
        locationManager?.removeUpdates(this)
        locationManager?.unregisterGnssStatusCallback(gnssStatusListener)
        isStart = false
    }

    /**
     * Returns GPS if enabled, else network if enabled, else null; also null before locationManager
     * exists.
     */
    private fun getBestProvider(): String? {
        var provider: String? = null
        val enabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

        if (enabled) {
            provider = LocationManager.GPS_PROVIDER
        } else {
            val enabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ?: false
            if (enabled) {
                provider = LocationManager.NETWORK_PROVIDER
            }
        }
        return provider
    }

    override fun onLocationChanged(location: Location) {
        myLocationCallBack?.locationChange(location)
    }

    /**
     * Status changes are not forwarded.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * Reports true whichever provider was enabled; the provider name is not passed on.
     */
    override fun onProviderEnabled(provider: String) {
        myLocationCallBack?.provider(true)
    }

    override fun onProviderDisabled(provider: String) {
        myLocationCallBack?.provider(false)
    }

    /**
     * Each index from 0 until satelliteCount becomes one SatelliteBean, so a status with 12
     * satellites yields a 12-entry list.
     */
    private val gnssStatusListener = object : GnssStatus.Callback() {
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            super.onSatelliteStatusChanged(status)
            satelliteList.clear()
            for (i in 0 until status.satelliteCount) {
                val satelliteBean = SatelliteBean()
                satelliteBean.usedInFix = status.usedInFix(i)
                satelliteBean.azimuth = status.getAzimuthDegrees(i)
                satelliteBean.cn0DbHz = status.getCn0DbHz(i)
                satelliteBean.constellationType = status.getConstellationType(i)
                satelliteBean.elevation = status.getElevationDegrees(i)
                satelliteBean.svid = status.getSvid(i)
                satelliteList.add(satelliteBean)
            }
            myLocationCallBack?.sateChange(satelliteList)
        }
    }

    /**
     * This legacy listener sets only usedInFix, azimuth and the signal value from getSnr. The loop
     * ends when the iterator runs out or count passes maxSatellites. Only satellites used in the
     * fix raise count, so with maxSatellites 2 it stops right after the third such satellite. Any
     * exception is swallowed and no callback is made.
     */
    private val gpsStatusListener = GpsStatus.Listener { event ->
        // 获取当前状态
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS)
            try {
                val gpsstatus = locationManager?.getGpsStatus(null)
                val maxSatellites = gpsstatus?.maxSatellites ?: 0
                val iters = gpsstatus?.satellites?.iterator()
                var count = 0
                satelliteList.clear()
                while (iters != null && iters.hasNext() && count <= maxSatellites) {
                    val gpsSatellite = iters.next()
                    val satelliteInfo = SatelliteBean()
                    satelliteInfo.usedInFix = gpsSatellite.usedInFix()
                    satelliteInfo.azimuth = gpsSatellite.getAzimuth()
                    satelliteInfo.cn0DbHz = gpsSatellite.getSnr()
                    satelliteList.add(satelliteInfo)
                    if (gpsSatellite.usedInFix()) {
                        count++
                    }
                }
                myLocationCallBack?.sateChange(satelliteList)
            } catch (e: Throwable) {
            }
    }
}
