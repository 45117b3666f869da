/*
 * Gives subclasses a fixed startup order. The subclass layout is set first, the status bar is
 * styled for the current night mode, and then initView and initData run, so both can already look
 * up views.
 */
package com.p435465329.rxk.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(intiLayout())
        val isLightTheme =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
        setAndroidNativeLightStatusBar(isLightTheme)
        initView()
        initData()
    }

    protected abstract fun initView()


    abstract fun initData()

    @LayoutRes
    abstract fun intiLayout(): Int

    /**
     * Receives true when night mode is off, which asks for dark status-bar icons. Both branches
     * let content lay out behind the status bar.
     */
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        val decor = window.decorView
        if (dark) {
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
