/*
 * Adds fade animations to the view that thisView() returns, each run as a new AlphaAnimation
 * lasting duration milliseconds (300 by default). toggleVisibility fades a visible view out and
 * any other view in.
 */
package com.melratec.utils

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

interface Fadeable : ViewContainer {

    fun fadeIn(duration: Int = 300) {
        val view = thisView()
        val fade_in =  AlphaAnimation(0f, 1f)
        fade_in.duration = duration.toLong()
        // The view is made visible before the animation starts, so the change from alpha 0 to 1
        // can be seen.
        view.isVisible = true
        view.startAnimation(fade_in)
    }

    fun fadeOut(duration: Int = 300) {
        val view = thisView()
        val fade_out =  AlphaAnimation(1f, 0f)
        fade_out.duration = duration.toLong()
        fade_out.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) { }
            override fun onAnimationEnd(animation: Animation) {
                // The view is hidden only when the animation ends, so the fade out plays in full
                // before the view goes.
                view.isVisible = false
            }
            override fun onAnimationRepeat(animation: Animation) { }
        })
        view.startAnimation(fade_out)
    }



    fun toggleVisibility() {
        if (thisView().isVisible) {
            fadeOut()
        } else {
            fadeIn()
        }
    }

}
