package com.p435465329.rxk.postcode

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the post_code table shipped in assets/database/post_code.db: a place and its postal
 * code. area is the place name the post-code search matches against.
 */
@Entity(tableName = "post_code")
class PostBean {
    /**
     * Maps to the _id column of the shipped file; with autoGenerate, inserting an id of 0 makes
     * Room assign a new key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0

    var province: String? = null

    var city: String? = null

    var county: String? = null

    var area: String? = null

    var zipCode: String? = null
}
