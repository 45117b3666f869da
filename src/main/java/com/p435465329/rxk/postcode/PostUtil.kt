package com.p435465329.rxk.postcode

import com.p435465329.rxk.db.PostDao
import java.util.regex.Pattern

object PostUtil {
    var address: String? = null
    private var county: String? = null
    private var postCode: String? = null
    fun getPostCode(county: String?, postDao: PostDao): String? {
        county ?: return null
        // A repeat lookup for the same county returns the cached code without a query; a null
        // result is cached as well.
        if (this.county == county) {
            return postCode
        }
        this.county = county
        postCode = postDao.getByCounty(county).firstOrNull()?.zipCode
        return postCode
    }

    fun getPostCodeByAddress(address: String?, postDao: PostDao): String {
        address ?: return "请输入有效的地址信息"
        // A repeat of the same address returns the last code from the cache, or "未知" when the
        // first call found none.
        if (PostUtil.address == address) {
            return postCode ?: "未知"
        }
        // The address is saved before the empty check, so a later call with an empty string takes
        // the cached path. The cached county and code are dropped with the old address, so a new
        // address that finds nothing never answers with the last one's code.
        PostUtil.address = address
        county = null
        postCode = null
        if (address.isEmpty()) {
            return "请输入有效的地址信息"
        }
        // Splits an address into province, city, county, town and village parts
        val regex =
            "(?<province>[^省]+自治区|.*?省|.*?行政区|.*?市)(?<city>[^市]+自治州|.*?地区|.*?行政单位|.+盟|市辖区|.*?市|.*?县)(?<county>[^县]+县|.+区|.+市|.+旗|.+海域|.+岛)?(?<town>[^区]+区|.+镇)?(?<village>.*)"
        val results = Pattern.compile(regex)
            .matcher(address.replace("中国", ""))
        var hashMap: MutableMap<String, String>? = null
        // When there is more than one match, only the last match's parts are kept.
        while (results.find()) {
            hashMap = mutableMapOf(
                Pair("province", results.group("province")?.trim { it <= ' ' } ?: ""),
                Pair("city", results.group("city")?.trim { it <= ' ' } ?: ""),
                Pair("county", results.group("county")?.trim { it <= ' ' } ?: "")
            )
        }
        hashMap ?: return "未知"
        // Only the county part is used for the lookup; if it is empty, getByCounty is queried with
        // an empty string.
        return getPostCode(hashMap["county"], postDao) ?: "未知"
    }

}
