package com.p435465329.rxk.location

/**
 * The address found for the current position. Any field may be null when the lookup did not
 * provide it.
 */
class AddressBean {
    /**
     * Plain mutable holder; nothing here checks or normalises the values.
     */
    var addressDetail: String? = null
    var postCode: String? = null
    var city: String? = null
}
