/*
 * Shows the privacy page with a toolbar whose up arrow finishes the activity and returns to the
 * screen below it; no data is loaded.
 */
package com.p435465329.rxk.activity

import androidx.appcompat.widget.Toolbar
import com.p435465329.rxk.R

class PrivacyActivity : BaseActivity() {

    override fun initData() {

    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.privacy_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

    }

    override fun intiLayout(): Int = R.layout.activity_privacy
}
