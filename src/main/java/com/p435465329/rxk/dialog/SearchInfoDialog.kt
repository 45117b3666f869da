/*
 * Shows one searched place on a map together with its coordinates in several coordinate systems,
 * plus a share action. setAddress stores the SearchBean; show() creates the views on first use and
 * then initData fills the address, rebuilds the transforms list from TransformUtil and drops a
 * marker. The map renders BD09, so the point is converted before the marker is placed, while the
 * list keeps every system for display and for the share link. dismiss destroys the map view.
 */
package com.p435465329.rxk.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.p435465329.rxk.R
import com.p435465329.rxk.transform.TransformAdapter
import com.p435465329.rxk.transform.TransformBean
import com.p435465329.rxk.transform.TransformUtil
import com.p435465329.rxk.ui.search.SearchBean
import com.p435465329.rxk.utils.AssetsUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ShareUtil

class SearchInfoDialog(context: Context) : AlertDialog(context, R.style.customDialog) {
    private var textAddress: TextView? = null
    private var mapView: MapView? = null
    private var recyclerView: RecyclerView? = null
    private var searchBean: SearchBean? = null
    /**
     * Read by both the adapter and the share button; initData clears and refills it on each call.
     */
    private val transforms: ArrayList<TransformBean> = ArrayList()
    /**
     * The marker icon is loaded once per dialog and reused for every setMark call.
     */
    private val markBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mark)
    private val adapter = TransformAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_info_dialog)
        initView()
        initData()
    }

    private fun initData() {
        val loc = if (searchBean == null) {
            null
        } else {
            searchBean!!.latLng
        }
        // With no bean or no position, initData returns early and leaves the address, list and map
        // as they were.
        if (loc == null) {
            return
        }
        textAddress?.text = searchBean?.address
        // Clearing first keeps repeated initData calls from appending the same rows again.
        transforms.clear()
        transforms.addAll(
            TransformUtil.transform(
                context,
                searchBean!!.latLng!!,
                searchBean!!.typeString
            )
        )
        // The map draws BD09: WGS84 and GCJ02 coordinates are converted to BD09LL before being
        // placed on the map, BD09LL ones are placed as they are.
        if (searchBean!!.typeString == Convert.WGS84) {
            setMark(TransformUtil.wgs84ToBd09ll(searchBean!!.latLng!!))
        } else if (searchBean!!.typeString == Convert.GCJ02) {
            setMark(TransformUtil.gcj02ToBd09ll(searchBean!!.latLng!!))
        } else {
            setMark(searchBean!!.latLng)
        }
    }

    private fun setMark(latLng: LatLng?) {
        // Each call adds a new marker overlay without removing earlier ones, then recentres the
        // map on the point.
        val option = MarkerOptions().position(latLng).icon(markBitmap)
        mapView?.map?.addOverlay(option)
        mapView?.map?.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
    }

    private fun initView() {
        textAddress = findViewById(R.id.info_address)
        mapView = findViewById(R.id.info_map)
        recyclerView = findViewById(R.id.info_recycler)
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView?.adapter = adapter

        // The adapter is handed the same transforms list that initData later fills.
        adapter.setNewInstance(transforms)

        // 暗黑模式地图样式
        val path = AssetsUtil.getCustomStyleFilePath(context, "map_night.sty")
        mapView?.setMapCustomStylePath(path)
        // The night style file is always set, but only enabled when the app's default night mode
        // is forced to MODE_NIGHT_YES; follow-system or other modes keep the standard style.
        mapView?.setMapCustomStyleEnable(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
        // newLatLng in setMark only moves the centre, so this zoom level of 18 stays in effect.
        mapView?.map?.animateMapStatus(MapStatusUpdateFactory.zoomTo(18f))

        findViewById<Button>(R.id.negative_btn)?.setOnClickListener {
            dismiss()
        }

        // Builds a share link with one latitude/longitude query pair per transform, named after
        // its coordinate system; a transform whose type is none of the three adds nothing, and a
        // null latLng prints as null in both values.
        findViewById<Button>(R.id.positive_btn)?.setOnClickListener {
            var text = "https://share.example/app/latlon/share?"
            transforms.forEach {
                if (it.typeString == Convert.WGS84) {
                    text += "&wgsLat=${it.latLng?.latitude}&wgsLon=${it.latLng?.longitude}"
                } else if (it.typeString == Convert.GCJ02) {
                    text += "&gcj02Lat=${it.latLng?.latitude}&gcj02Lon=${it.latLng?.longitude}"
                } else if (it.typeString == Convert.BD09LL) {
                    text += "&bd09Lat=${it.latLng?.latitude}&bd09Lon=${it.latLng?.longitude}"
                }
            }
            ShareUtil.share(
                context,
                text,
                this.context.getString(R.string.transform)
            )
        }
    }


    fun setAddress(searchBean: SearchBean): SearchInfoDialog {
        this.searchBean = searchBean
        return this
    }

    override fun show() {
        super.show()
        initData()
    }

    /**
     * Destroying the map here ties its lifetime to this display of the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        mapView?.onDestroy()
    }

}
