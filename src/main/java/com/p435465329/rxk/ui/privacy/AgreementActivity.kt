package com.p435465329.rxk.ui.privacy

import androidx.appcompat.widget.Toolbar
import com.p435465329.rxk.R
import com.p435465329.rxk.activity.BaseActivity

class AgreementActivity : BaseActivity() {

    /**
     * Nothing to load for this screen.
     */
    override fun initData() {

    }

    /**
     * The Up arrow and the navigation click both close this screen, as on the privacy screen.
     */
    override fun initView() {
        // The layout from intiLayout must hold privacy_toolbar, or the listener call below throws.
        val toolbar = findViewById<Toolbar>(R.id.privacy_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

    }

    override fun intiLayout(): Int = R.layout.activity_agreement
}
