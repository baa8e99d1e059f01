// Stands in for io.codetail.animation.ViewAnimationUtils (the CircularReveal library), which no
// registry serves: delegates to the platform's android.view.ViewAnimationUtils.
package io.codetail.animation

import android.animation.Animator
import android.view.View

object ViewAnimationUtils {
    /**
     * Needs API 21, unlike the library.
     */
    @JvmStatic
    fun createCircularReveal(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
        android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
}
