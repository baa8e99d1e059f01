package com.melratec.utils.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.children
import com.melratec.utils.R
import com.melratec.utils.Utils
import com.melratec.utils.activity
import com.melratec.utils.color
import com.melratec.utils.removeFromParent
import com.melratec.utils.isVisible

/**
 * Full-screen dimming overlay with a centred spinner, attached to the activity's content
 * frame.
 */
class LoadingView(context: Context) : RelativeLayout(context) {
    init {
        // Attach to the activity's content frame
        val contentViewFrame = context.activity?.findViewById(android.R.id.content) as? ViewGroup
        // If no activity or content frame is found, the view stays detached and initView never
        // runs, so show() on it has no visible effect.
        contentViewFrame?.let {
            contentViewFrame.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            contentViewFrame.bringChildToFront(this)
            initView(context)
        }
    }

    private fun initView(context: Context) {
        setBackgroundColor(Color.TRANSPARENT)
        // Being clickable lets the overlay absorb touches meant for views beneath it while
        // visible.
        isClickable = true
        // Starts hidden; show() must be called to display it.
        isVisible = false

        val overlay = View(context)
        overlay.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        // 0.75 alpha on black lets the screen show through dimmed.
        overlay.alpha = 0.75F
        overlay.setBackgroundColor(R.color.md_black_1000.color)
        addView(overlay)

        val spinner = ProgressBar(context, null, android.R.attr.progressBarStyleLarge)
        val spinnerParams = RelativeLayout.LayoutParams(-2, -2)
        // -1 is passed as the rule subject, which is RelativeLayout.TRUE for verb rules like
        // CENTER_IN_PARENT.
        spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        spinner.indeterminateDrawable.setColorFilter(R.color.md_red_500.color, PorterDuff.Mode.MULTIPLY)
        spinner.layoutParams = spinnerParams
        addView(spinner)
    }

    fun show(){
        // Visibility changes are posted to the UI thread so show and hide may be called from any
        // thread.
        context.activity?.runOnUiThread {
            Log.e("ERROW", "Show loading $this")
            isVisible = true
        }
    }

    fun hide(){
        context.activity?.runOnUiThread {
            Log.e("ERROW", "Hide loading $this")
            isVisible = false
        }
    }

    companion object{
        /**
         * Returns the first LoadingView among the direct children of the content frame, the
         * same place the constructor attaches to.
         */
        private fun getCurrentLoadingView(): LoadingView? {
            Log.e("ERROW", "SEARCHING FOR CHILDREN in ${((Utils.app.context.activity)?.findViewById(android.R.id.content) as? ViewGroup)?.getChildAt(0)}")
            ((Utils.app.context.activity)?.findViewById(android.R.id.content) as? ViewGroup)?.let {
                Log.e("ERROW", "FOUND CHILDREN ${it.children.joinToString(";")}")
                return it.children.mapNotNull { it as? LoadingView }.firstOrNull()
            }
            return null
        }


        fun show() {

            Log.e("ERROW", "SHOW LOADING FROM 2")
            Utils.app.context.activity?.let {
                Log.e("ERROW", "SHOW LOADING FROM 1 $it")
                it.runOnUiThread {
                    // Reuses an attached overlay instead of stacking a second one; the check and
                    // visibility change run on the UI thread.
                    val current = getCurrentLoadingView()
                    if(current != null){
                        current.isVisible = true
                        Log.e("ERROW", "LOADING ALREADY SHOWN")
                        return@runOnUiThread
                    }
                    Log.e("ERROW", "SHOW LOADING FROM $it")
                    // Construction attaches the view, so it must happen on the UI thread.
                    LoadingView(it).show()
                }
            }
        }

        fun hide() {
            Utils.app.context.activity?.let {
                Log.e("ERROW", "HIDE LOADING FROM $it")
                it.runOnUiThread {
                    val loading = getCurrentLoadingView()
                    Log.e("ERROW", "HIDE LOADING $loading")
                    loading?.let {
                        it.hide();
                        // Detaching after hiding means the next static show() builds a new view
                        // rather than finding this one.
                        it.removeFromParent()
                    }
                };
            }
        }
    }
}
