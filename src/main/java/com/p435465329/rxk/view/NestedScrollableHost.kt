/*
 * A FrameLayout that stops its parent from intercepting touch events whenever its own touch
 * interception is checked.
 */
package com.p435465329.rxk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 拦截触摸事件时请求父布局不要拦截
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // This is set on every intercept check, and the frame still returns FrameLayout's normal
        // interception result.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }
}
