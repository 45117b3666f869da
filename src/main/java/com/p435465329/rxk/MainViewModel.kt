/*
 * Holds the state that the app's screens share by observing it: the latest location fix, the
 * satellite list, the resolved address, the chosen city and an angle toggle. Each value sits in a
 * private MutableLiveData and is exposed read-only. The setters use setValue, so they must be
 * called on the main thread.
 */
package com.p435465329.rxk

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.p435465329.rxk.location.AddressBean
import com.p435465329.rxk.ui.satellite.SatelliteBean
import com.p435465329.rxk.utils.SharePreferencesUtil

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val _location = MutableLiveData<Location>()
    val location: LiveData<Location> = _location
    fun setLocation(location: Location) {
        _location.value = location
    }

    /**
     * Starts as an empty list, so observers get a non-null list before the first fix arrives.
     */
    private val _satellites = MutableLiveData<List<SatelliteBean>>().apply {
        value = ArrayList()
    }
    val satellites: LiveData<List<SatelliteBean>> = _satellites

    fun setSatellites(satelliteBeans: List<SatelliteBean>) {
        _satellites.value = satelliteBeans
    }

    private val _address = MutableLiveData<AddressBean>()
    val address: LiveData<AddressBean> = _address

    fun setAddress(addressBean: AddressBean) {
        _address.value = addressBean
    }

    private val _choiceCity = MutableLiveData<String>()
    val choiceCity: LiveData<String> = _choiceCity

    fun setChoiceCity(city: String) {
        _choiceCity.value = city
    }

    /**
     * Only the starting value comes from the stored "isAngle" preference, which defaults to false;
     * setIsAngle does not write it back.
     */
    private val _isAngle = MutableLiveData<Boolean>().apply {
        value = SharePreferencesUtil.getBooleanSharePreferences(
            application,
            "isAngle",
            false
        )
    }
    val isAngle: LiveData<Boolean> = _isAngle
    fun setIsAngle(isAngle: Boolean) {
        // An equal value returns early, so observers are not notified again for a value that did
        // not change.
        if (_isAngle.value == isAngle) {
            return
        }
        _isAngle.value = isAngle
    }

}
