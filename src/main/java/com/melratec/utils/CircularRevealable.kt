package com.melratec.utils

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import io.codetail.animation.ViewAnimationUtils

/**
 * A view container interface with a function to reveal itself using ViewAnimationUtils.
 */
interface CircularRevealable : ViewContainer {

    /**
     * Reveals the containing view using ViewAnimationUtils.
     * This method will apply the [reveal] directly to the [thisView]object and set it's visibility
     * accordingly. If the [finalRadius] is 0, the view will be hidden on animation end, visible otherwise.
     *
     * @param cx The [Int] x coordinate of the animation center, relative to the view.
     * @param cy The [Int] y coordinate of the animation center, relative to the view.
     * @param initialRadius The initial [Float] radius of the circular reveal.
     * @param finalRadius The final [Float] radius of the circular reveal.
     * @param duration The [Long] duration of the animation.
     */
    fun reveal(cx: Int, cy: Int, initialRadius: Float, finalRadius: Float, duration: Long) {
        val view = thisView()

        // The centre coordinates are relative to the view itself, not to its parent.
        val animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, finalRadius)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {
                // The view is made visible when the animation starts, so a reveal from a hidden
                // view can be seen.
                view.isVisible = true
            }

            override fun onAnimationEnd(animator: Animator) {
                // Only a collapse to radius 0 hides the view at the end; any larger final radius
                // leaves it visible.
                if (finalRadius == 0f) {
                    view.isVisible = false
                }
            }

            // On cancel nothing is changed, so the view keeps whatever visibility it had when the
            // animation was cancelled.
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animator.start()
    }

}
