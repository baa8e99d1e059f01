/*
 * Gives a view container four slide animations loaded from animation resources. slideIn and
 * slideDown show the view and play an entering slide. slideOut and slideUp play a leaving slide
 * and hide the view once it ends. Every slide sets isAnimating true when it starts and false in
 * its onAnimationEnd callback.
 */
package com.melratec.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

interface Slideable : ViewContainer {
    /**
     * Implementers must store this flag; it stays true from a slide's start until that slide's end
     * callback runs.
     */
    var isAnimating: Boolean

    fun slideIn(duration: Int = 500) {
        thisView().let { view ->
            isAnimating = true
            // The view is made visible before the animation starts, so the entering slide is
            // actually drawn.
            view.isVisible = true

            val anim = AnimationUtils.loadAnimation(view.context, R.anim.slide_left_in)

            // The duration argument overrides whatever duration the animation resource declares.
            anim.duration = duration.toLong()
            view.startAnimation(anim)

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
        }
    }

    fun slideOut(duration: Int = 500) {
        thisView().let { view ->
            isAnimating = true

            val anim = AnimationUtils.loadAnimation(view.context, R.anim.slide_right_out)

            anim.duration = duration.toLong()
            // The listener is attached before the animation starts, so the end callback is in
            // place for the whole run.
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // Hiding waits until the slide finishes, so the view stays visible while it
                    // moves out.
                    view.isVisible = false
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })

            view.startAnimation(anim)
        }
    }

    /**
     * Same flow as slideIn, but it plays the slide_down animation.
     */
    fun slideDown(duration: Int = 500) {
        thisView().let { view ->
            isAnimating = true
            view.isVisible = true

            val anim = AnimationUtils.loadAnimation(view.context, R.anim.slide_down)

            anim.duration = duration.toLong()
            view.startAnimation(anim)

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
        }
    }

    /**
     * Same flow as slideOut: the view is hidden only when the slide_up animation ends.
     */
    fun slideUp(duration: Int = 500) {
        thisView().let { view ->
            isAnimating = true

            val anim = AnimationUtils.loadAnimation(view.context, R.anim.slide_up)

            anim.duration = duration.toLong()
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    view.isVisible = false
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })

            view.startAnimation(anim)
        }
    }
}
