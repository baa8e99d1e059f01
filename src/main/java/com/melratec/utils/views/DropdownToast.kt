/*
 * Shows a coloured banner at the top of the current activity that slides down, stays for a delay,
 * then slides back up and removes itself. Building an instance does all the work: the constructor
 * inflates the layout, then on the UI thread adds it to the activity's root view, styles it by
 * type and registers BuildContainerLayoutListener on the dropdown. Once the dropdown has a nonzero
 * size, that listener moves it above the top edge and calls show. show slides it in and posts hide
 * after the duration. A tap or the timer calls hide, and isHiding stops a second exit animation.
 */
package com.melratec.utils.views

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.melratec.utils.R
import com.melratec.utils.Utils
import com.melratec.utils.databinding.AllDropdownDialogBinding
import com.melratec.utils.activity
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.rootView
import com.melratec.utils.text
import com.melratec.utils.tint

class DropdownToast private constructor(val type: Int, val message: String, private val duration: Int) {
    val context: Context = Utils.app.context
    val binding: AllDropdownDialogBinding = AllDropdownDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Set only inside the UI-thread block in buildContainer; while it is null, show and hide do
     * nothing and the toast stays hidden.
     */
    internal var container: View? = null
    private var isHiding: Boolean = false

    init {
        when {
            context.activity != null -> buildContainer(context.activity)
            else -> buildContainer(context.activity)
        }
    }

    /**
     * With a null activity nothing is added to any view, so the toast never appears.
     */
    private fun buildContainer(activity: Activity?) {
        if (activity != null) {
            activity.runOnUiThread {
                val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.ALIGN_TOP, -1)
                binding.root.layoutParams = params
                activity.rootView?.addView(binding.root)
                // container is assigned before initContents runs, so the background colour set at
                // the end of initContents reaches the dropdown.
                container = binding.dropdown?.let { dropdown ->
                    dropdown.viewTreeObserver?.addOnGlobalLayoutListener(BuildContainerLayoutListener(this))
                    dropdown
                }
                container?.setOnClickListener { hide() }
                initContents(type, message)
            }
        }
    }

    private fun initContents(type: Int, message: String) {
        // A type other than the three constants keeps these defaults: empty title, check icon and
        // colour id 0.
        var colorId = 0
        var title = ""
        var iconId = R.drawable.material_check_circle
        when (type) {
            SUCCESS -> {
                colorId = R.color.md_green_500
                iconId = R.drawable.material_check_circle
                title = "Success"
            }
            WARNING -> {
                colorId = R.color.md_orange_500
                iconId = R.drawable.material_error
                title = "Warning"
            }
            ERROR -> {
                colorId = R.color.md_red_500
                iconId = R.drawable.material_error
                title = "Error"
            }
        }

        binding.title.text = title

        val drawableIcon = iconId.drawable.tint(R.color.md_white_1000.color)
        binding.icon.setImageDrawable(drawableIcon)

        binding.description.text = message

        container?.setBackgroundColor(ResourcesCompat.getColor(context.resources, colorId, null))
    }

    /**
     * Called only from the layout listener after y is set to minus the height. For show(): 500 ms
     * slide in, then a 3000 ms wait that starts when the animation ends, then a 500 ms slide out.
     */
    internal fun show() {
        container?.let { container ->
            container.animate()?.let { animate ->
                animate.y(0f)
                    .setDuration(ANIMATION_DURATION)
                    .withEndAction {
                        Handler().postDelayed({ hide() }, duration.toLong())
                    }
                    .start()
            }
        }
    }

    /**
     * A tap during the wait and the later timer both reach here; the flag makes the second call a
     * no-op, and the end action detaches the view from its parent.
     */
    private fun hide() {
        if (!isHiding) {
            container?.let { view ->
                isHiding = true
                view.animate()?.let { animate ->
                    animate.y(-view.measuredHeight.toFloat())
                        .setDuration(ANIMATION_DURATION)
                        .withEndAction {
                            (container?.parent as? ViewGroup)?.removeView(container)
                        }
                        .start()
                }
            }
        }
    }

    companion object {
        const val SUCCESS = 0
        const val WARNING = 1
        const val ERROR = 2
        /**
         * Message used by showGenericError with the long delay; callers assign it beforehand.
         */
        var genericError = ""
        private const val ANIMATION_DURATION = 500L

        private const val HIDE_DELAY_SHORT = 3000
        private const val HIDE_DELAY_LONG = 5500

        fun showError(message: String) {
            DropdownToast(ERROR, message, HIDE_DELAY_LONG)
        }

        fun showGenericError() {
            showLong(ERROR,
                    genericError
            )
        }

        fun show(type: Int = ERROR, message: String) {
            DropdownToast(type, message, HIDE_DELAY_SHORT)
        }

        fun showLong(type: Int = ERROR, message: String) {
            DropdownToast(type, message, HIDE_DELAY_LONG)
        }

        /**
         * messageId is turned into a string through the text extension before the toast is built.
         */
        fun show(type: Int = ERROR, messageId: Int) {
            DropdownToast(type, messageId.text, HIDE_DELAY_SHORT)
        }

        fun showLong(type: Int = ERROR, messageId: Int) {
            DropdownToast(type, messageId.text, HIDE_DELAY_LONG)
        }
    }
}
