/*
 * Exposes a fixed placeholder text as read-only LiveData, while the mutable source stays private
 * to the ViewModel.
 */
package com.p435465329.rxk.ui.transformation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SlideshowViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is slideshow Fragment"
    }
    val text: LiveData<String> = _text
}
