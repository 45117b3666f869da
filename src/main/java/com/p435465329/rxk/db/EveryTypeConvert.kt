package com.p435465329.rxk.db

import androidx.room.TypeConverter
import java.util.Date

/**
 * The type converters PostDataRoom registers. Room needs at least one pair; dates are stored as
 * epoch milliseconds.
 */
class EveryTypeConvert {
    /**
     * Null maps to null both ways, so nullable date columns stay null.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
