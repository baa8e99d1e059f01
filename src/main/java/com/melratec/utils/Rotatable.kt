/*
 * Lets an implementing view container spin its view about the view's own center with a
 * RotateAnimation, either once or endlessly. It also lets the container cancel that spin.
 */
package com.melratec.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

interface Rotatable : ViewContainer {
    fun rotate(from: Float, to: Float, duration: Int = 300, infinite: Boolean = false) {
        thisView().let { image ->
            val rotate = RotateAnimation(
                from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )

            rotate.duration = duration.toLong()
            // fillAfter keeps the view at the final angle after a finite spin ends, instead of
            // snapping back.
            rotate.fillAfter = true

            if (infinite) {
                rotate.repeatCount = Animation.INFINITE
            }

            image.startAnimation(rotate)
        }
    }

    fun stopRotating() {
        // clearAnimation cancels the running spin, including an infinite one.
        thisView().clearAnimation()
    }

}
