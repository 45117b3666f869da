/*
 * Shows a city selection screen with a toolbar, a search field and a list view. onCreate inflates
 * the layout, installs the toolbar as the action bar with an up arrow, sets status bar flags, then
 * looks up the views. On every touch-down, if an EditText holds focus, the soft keyboard is hidden
 * before the touch is dispatched as usual.
 */
package com.p435465329.rxk.city

import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.p435465329.rxk.R

/**
 * 选择城市界面
 */
class ChoiceCity:AppCompatActivity() {
    private lateinit var searchView:EditText
    private lateinit var recyclerView:RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choice_city)
        val toolbar = findViewById<Toolbar>(R.id.city_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setAndroidNativeLightStatusBar(true)
        recyclerView = findViewById(R.id.city_recycler)
        initView()
        initData()
    }
    private fun initView(){
        searchView = findViewById(R.id.city_search)
    }

    private fun initData(){

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow arrives as android.R.id.home, so it closes the activity; the call
        // still falls through to super, which decides the returned value.
        if (item.itemId==android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        val decor = window.decorView
        if (dark) {
            // With true, the light status bar flag gives dark status icons and the fullscreen
            // layout flag lets content draw under the status bar; false keeps the fullscreen
            // layout with stable insets instead.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 按下时若焦点在输入框上则关闭输入法
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action==MotionEvent.ACTION_DOWN){
            // Focus is read before super dispatch, so this is the view that was focused before
            // this tap, not one the tap may focus.
            val view = currentFocus
            if (isShouldHideInput(view)){
                hideSoftInput(view?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideInput(v:View?):Boolean{
        return v != null && v is EditText
    }

    private fun hideSoftInput(token:IBinder?){
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
