/*
 * Lets any ViewContainer show a score by colour band, with number text and border applied only
 * when its view is a Button.
 */
package com.fenlevan.braviria.ui.util.extensions

import android.widget.Button
import com.fenlevan.braviria.R
import com.melratec.utils.ViewContainer
import com.melratec.utils.addBorder

interface Scoreable: ViewContainer {
    /**
     * Bands are below 50 red, 50 to 65 orange, 66 to 79 yellow, and 80 or more green; for example,
     * 72 gives yellow.
     */
    fun setScore(score: Int) {
        val color = thisView().resources.getColor(
            when (score) {
                in Int.MIN_VALUE..49 -> R.color.score_red
                in 50..65 -> R.color.score_orange
                in 66..79 -> R.color.score_yellow
                else -> R.color.score_green
            }
        )
        (thisView() as? Button)?.text = score.toString()
        (thisView() as? Button)?.addBorder(color, color, 0f)
        // Runs for every view type and removes the press-state animation.
        thisView().stateListAnimator = null
    }
}
