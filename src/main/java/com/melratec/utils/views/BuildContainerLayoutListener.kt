package com.melratec.utils.views

import android.view.ViewTreeObserver

// Once the dropdown is measured, moves it just above the top edge and slides it in.
internal class BuildContainerLayoutListener(private val toast: DropdownToast) :
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Global layout fires on every pass. This waits until the container has a non-zero measured
     * size, then removes itself so show runs only once.
     */
    override fun onGlobalLayout() {
        when {
            toast.container != null
            && toast.container!!.measuredWidth > 0
            && toast.container!!.measuredHeight > 0 -> {
                toast.container!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                toast.container!!.y = -toast.container!!.measuredHeight.toFloat()
                toast.show()
            }
        }
    }
}
