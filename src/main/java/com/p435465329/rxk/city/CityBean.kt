package com.p435465329.rxk.city

/**
 * One province of assets/province.json as Gson reads it (field names are the JSON keys): its name
 * and its cities, each with its districts.
 */
class CityBean {
    var name: String = ""
    /**
     * Nullable, unlike area; callers must handle a province with no city list.
     */
    var cityList: List<City>? = null

    /** The city picker shows a province by its name. */
    override fun toString(): String = name

    class City {
        var name: String = ""
        var area: List<String> = emptyList()
    }
}
