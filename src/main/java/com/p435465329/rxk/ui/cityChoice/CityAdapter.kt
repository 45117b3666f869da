/*
 * Grid adapter for the city picker that mixes two row kinds by itemType: 0 is a subtitle and 1 is
 * a city cell. The span lookup gives subtitles three spans and cities one, which fills a row only
 * with a three-span GridLayoutManager. A city's select flag drives its text view's selected state.
 */
package com.p435465329.rxk.ui.cityChoice

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.p435465329.rxk.R

class CityAdapter : BaseMultiItemQuickAdapter<CityBean, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.choice_city_subtitle)
        addItemType(1, R.layout.choice_city_item)
        // 小标题占满一行，城市项每行三个
        setGridSpanSizeLookup(object : GridSpanSizeLookup {
            override fun getSpanSize(
                gridLayoutManager: GridLayoutManager,
                viewType: Int,
                position: Int
            ): Int {
                if (viewType == 0) {
                    return 3
                }
                return 1
            }
        })

    }

    override fun convert(holder: BaseViewHolder, item: CityBean) {
        when (item.itemType) {
            // Item types other than 0 and 1 have no layout registered and bind nothing here.
            0 -> holder.setText(R.id.module_city_subtitle, item.title)
            1 -> {
                val view = holder.getView<TextView>(R.id.module_city_item_text)
                // isSelected is set on every bind so recycled cells do not keep another city's
                // selection.
                view.isSelected = item.select
                view.text = item.title
            }
        }
    }
}
