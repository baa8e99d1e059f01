/*
 * Resizes a holder's expandableView between minHeight and maxHeight by driving its layout height
 * from a ValueAnimator. An expand shows the view at its first frame, and a collapse hides it with
 * GONE at its last frame. isCollapsed reads that visibility, and onCollapse receives the new
 * collapsed state as each change begins.
 */
package com.fenlevan.recyklerview

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ExpandableGenericViewHolder<T, K : ViewBinding>(
    override val view: ViewGroup,
    override val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) -> K
) : GenericViewHolder<T, K>(view, bindingInflater) {
    var maxHeight = 0
    var minHeight = 0
    var expandableView: View? = null
    private var runningAnimator: ValueAnimator? = null


    abstract fun onCollapse(collapsed: Boolean)

    fun animate(expand: Boolean, duration: Int = 500) {
        expandableView?: run{
            Exception("No expandableView set on the ExpandableGenericViewHolder").printStackTrace()
            return
        }
        // Cancelling the previous animator stops two animators writing the same height; the new
        // one starts from the current, possibly mid-animation height.
        runningAnimator?.cancel()
        runningAnimator = null
        // With a duration of 0, the final height and visibility are applied at once, with no
        // animator.
        if(duration == 0) {
            expandableView!!.layoutParams.height = if (expand) maxHeight else minHeight
            expandableView!!.visibility = if(expand) View.VISIBLE else View.GONE
            expandableView!!.requestLayout()
            onCollapse(!expand)
            return
        }

        // Example: expanding from height 0 with maxHeight 300 animates 0 to 300, and the first
        // value, 0, makes the view visible before it grows.
        val heights = intArrayOf(expandableView!!.height, if(expand) maxHeight else minHeight)
        onCollapse(!expand)
        val animator = ValueAnimator.ofInt(*heights)
        animator.setDuration(duration.toLong())
            .addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                if (value == heights[0] && expand) expandableView!!.visibility = View.VISIBLE
                if (value == heights[1] && !expand) expandableView!!.visibility = View.GONE
                expandableView!!.layoutParams.height = value
                expandableView!!.requestLayout()
            }
        runningAnimator = animator
        animator.start()
    }

    /**
     * Returns false when no expandableView is set.
     */
    fun isCollapsed() = expandableView?.visibility?.equals(View.GONE) ?: false
}
