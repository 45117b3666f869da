/*
 * City picker entry: itemType chooses the subtitle (0) or city (1) layout in CityAdapter, and
 * select marks the chosen city.
 */
package com.p435465329.rxk.ui.cityChoice

import com.chad.library.adapter.base.entity.MultiItemEntity

class CityBean : MultiItemEntity {
    /**
     * itemType is fixed at construction, so an entry cannot later switch layout kind.
     */
    override val itemType: Int
    var title: String? = null
    var select: Boolean

    constructor(
        itemType: Int,
        title: String? = null,
        select: Boolean = false
    ) {
        this.itemType = itemType
        this.title = title
        this.select = select
    }
}
