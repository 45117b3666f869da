/*
 * Binds each PostBean into a post_dialog_item row, showing province, city and county concatenated
 * as one address line beside its zip code.
 */
package com.p435465329.rxk.postcode

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.p435465329.rxk.R

class PostAdapter : BaseQuickAdapter<PostBean, BaseViewHolder>(R.layout.post_dialog_item) {
    override fun convert(holder: BaseViewHolder, item: PostBean) {
        holder.setText(R.id.post_item_address, item.province + item.city + item.county)
        holder.setText(R.id.post_zipcode, item.zipCode)
    }
}
