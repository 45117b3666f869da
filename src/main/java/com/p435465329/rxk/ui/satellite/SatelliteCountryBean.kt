package com.p435465329.rxk.ui.satellite

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One constellation row: the owner's flag, its name and how many of its satellites are visible.
 */
class SatelliteCountryBean(
    @DrawableRes val country_flag: Int,
    @StringRes val country_name: Int
) {
    var count: Int = 0
}
