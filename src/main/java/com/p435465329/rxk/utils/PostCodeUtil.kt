/*
 * Turns a free-form Chinese address into a postal code. tranAddress uses one regex with named
 * groups to split the address into province, city and county, then getPost walks the three-level
 * tree in MyApp.postList by province, city and district name and returns the leaf's zipcode. Each
 * step returns a fixed fallback string when input is missing or a level has no match.
 */
package com.p435465329.rxk.utils

import android.os.Build

import com.apkfuns.logutils.LogUtils
import com.p435465329.rxk.MyApp

import java.util.LinkedHashMap
import java.util.regex.Pattern

object PostCodeUtil {
    fun tranAddress(address: String?): String {
        if (address == null) {
            return "请输入有效的地址信息"
        }
        if (address.isEmpty()) {
            return "请输入有效的地址信息"
        }

        // Province and city groups must match; county and town are optional, and village takes
        // whatever remains.
        val provinceTemplate = "(?<province>[^省]+自治区|.*?省|.*?行政区|.*?市)"
        val cityTemplate = "(?<city>[^市]+自治州|.*?地区|.*?行政单位|.+盟|市辖区|.*?市|.*?县)"
        val countyTemplate = "(?<county>[^县]+县|.+区|.+市|.+旗|.+海域|.+岛)?"
        val townTemplate = "(?<town>[^区]+区|.+镇)?"
        val villageTemplate = "(?<village>.*)"
        val regex = Pattern.compile("$provinceTemplate$cityTemplate$countyTemplate$townTemplate$villageTemplate")

        // The country name is removed first so it is not absorbed into the province group.
        val m = regex.matcher(address.replace("中国", ""))
        var province: String?
        var city: String?
        var county: String?
        var map: MutableMap<String, String>? = null
        while (m.find()) {
            // Each match replaces the map, so only the last match's parts are used.
            map = LinkedHashMap()
            // Looking up named groups requires API 26
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                province = m.group("province")
                map["province"] = province?.trim { it <= ' ' } ?: ""
                city = m.group("city")
                map["city"] = city?.trim { it <= ' ' } ?: ""
                county = m.group("county")
                map["county"] = county?.trim { it <= ' ' } ?: ""
            }
        }
        if(map == null){
            return "未知"
        }
        // Below API 26 the map is created but left empty, so all three lookups are null and
        // getPost returns its fallback.
        return getPost(map["province"], map["city"], map["county"])
    }

    fun getPost(province: String?, city: String?, district: String?): String {
        if (province == null || city == null || district == null) {
            return "未知"
        }
        // The suffixes are stripped only from the province, so it is compared as a bare name while
        // city and district must match stored names exactly.
        val provinceName = province.replace("市","").replace("自治区","").replace("省","")
        LogUtils.d("$provinceName  $city  $district")
        val pb = MyApp.postList.filter {pb->
            pb.name == provinceName
        }
        if(pb.isEmpty()){
            return "未知"
        }
        // Only the first matching province is searched, and likewise only the first matching city
        // below.
        val pc = pb[0].child.filter { childCity->
            childCity.name == city
        }
        if(pc.isEmpty()){
            return "未知"
        }
        val cd = pc[0].child.filter { co->
            co.name == district
        }
        if(cd.isEmpty()){
            return "未知"
        }
        return cd[0].zipcode
    }

}
