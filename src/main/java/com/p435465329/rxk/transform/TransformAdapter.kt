/*
 * Binds each TransformBean to a coordinate list row. A corner label shows the coordinate system
 * name and its color. The latitude and longitude rows appear only when the bean carries a point;
 * otherwise a "none" text takes their place. TransformUtil.transform produces these beans and may
 * leave WGS84 null when it cannot derive it.
 */
package com.p435465329.rxk.transform

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.p435465329.rxk.R
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.view.CornerLabelView

/**
 * 坐标适配器
 */
class TransformAdapter :
    BaseQuickAdapter<TransformBean, BaseViewHolder>(R.layout.latlon_item, null) {

    override fun convert(holder: BaseViewHolder, item: TransformBean) {
        val cornerLabelView = holder.getView<CornerLabelView>(R.id.info_corner_label)
        cornerLabelView.text = item.typeString
        // The WGS84 label uses a color resource, while every other type string gets one fixed
        // literal color through parseColor.
        if (Convert.WGS84 == item.typeString) {
            cornerLabelView.bgColorId = R.color.teal_700
        } else {
            cornerLabelView.bgColor = Color.parseColor("#FFAD2C")
        }
        // Both branches set all three visibilities because recycled holders keep the previous
        // item's state; leaving one out would show stale rows.
        if (item.latLng != null) {
            holder.getView<LinearLayoutCompat>(R.id.liner_lat).visibility = View.VISIBLE
            holder.getView<LinearLayoutCompat>(R.id.liner_lon).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.info_none).visibility = View.GONE
            // Longitude goes to lon_val and latitude to lat_val, each formatted by
            // ConvertUtil.formatDegree.
            holder.setText(
                R.id.lon_val, ConvertUtil.formatDegree(
                    item.latLng!!.longitude
                )
            )
            holder.setText(
                R.id.lat_val, ConvertUtil.formatDegree(
                    item.latLng!!.latitude
                )
            )
        } else {
            holder.getView<LinearLayoutCompat>(R.id.liner_lat).visibility = View.GONE
            holder.getView<LinearLayoutCompat>(R.id.liner_lon).visibility = View.GONE
            holder.getView<TextView>(R.id.info_none).visibility = View.VISIBLE
        }
    }


}
