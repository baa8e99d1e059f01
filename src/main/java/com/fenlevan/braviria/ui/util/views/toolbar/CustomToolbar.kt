/*
 * Inserts a toolbar above an activity's existing root layout and wires up its title, left and
 * right buttons and optional search field. The constructor rebuilds the view hierarchy at once. It
 * fills in the toolbar's content only inside a callback on the toolbar view, and the
 * finished-building listener runs at the end of that callback. Later calls can change the title or
 * detach the toolbar container.
 */
package com.fenlevan.braviria.ui.util.views.toolbar

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.SearchToolbarButton
import com.fenlevan.braviria.ui.util.views.toolbar.buttons.ToolbarButton
import com.melratec.utils.LinearLayout
import com.melratec.utils.setFillHorizontal
import com.melratec.utils.setFillParent
import com.melratec.utils.setOnViewDrawnListener
import com.melratec.utils.setVerticalOrientation

class CustomToolbar(
        private val activity: Activity,
        private var title: String? = null,
        private var leftButton: ToolbarButton? = null,
        private var rightButton: ToolbarButton? = null,
        var search: ToolbarSearchView? = null) {

    val toolbar: View
    private var toolbarContainer: LinearLayout? = null
    /**
     * Invoked at the end of the drawn callback, so it must be registered before that callback
     * fires or it never runs.
     */
    private var toolbarFinishedBuildingListener: (() -> Unit)? = null

    init {
        // Uses the view with id activity_layout if present, otherwise the first child of the
        // platform content frame, as the root to wrap.
        var ogContainer =
                activity.findViewById<ViewGroup>(R.id.activity_layout) ?:
                        (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as ViewGroup
        toolbar = activity.layoutInflater.inflate(R.layout.toolbar_content, null)

        toolbarContainer = LinearLayout(activity, listOf(
                toolbar))
        toolbarContainer!!.setFillHorizontal()
        toolbarContainer!!.setVerticalOrientation()

        // Replace the activity's root layout with a vertical layout holding the toolbar above it
        val parent =
                ogContainer.parent as ViewGroup
        // The root must be detached first, because a view cannot be added to a second parent while
        // it is still attached.
        parent.removeView(ogContainer)
        parent.addView(LinearLayout(activity, listOf(
                toolbarContainer as LinearLayout, ogContainer))
                .apply {
                    setFillParent()
                    setVerticalOrientation()
                })

        toolbar.setOnViewDrawnListener {
            toolbar.findViewById<TextView>(R.id.title).text = title

            // When a search view exists, it replaces any right button passed in with a search
            // button that toggles the search view. The search field is sized from the toolbar's
            // current height and width and added into the header view.
            if (search != null) {
                rightButton = SearchToolbarButton(onButtonPressed = {
                    search!!.toggle()
                })
                search!!.addToToolbar(toolbar.height, toolbar.width,
                        toolbar.findViewById(R.id.header))
            }

            // A button gets an icon and a touch handler only when it is present, so a missing
            // button leaves its container inert.
            leftButton?.also {
                toolbar.findViewById<ImageView>(R.id.leftButton)?.setImageDrawable(it.drawable)
                addContainerTouchListener(
                        toolbar.findViewById(R.id.leftContainer))
            }

            rightButton?.also {
                toolbar.findViewById<ImageView>(R.id.rightButton)?.setImageDrawable(it.drawable)
                addContainerTouchListener(toolbar.findViewById(R.id.rightContainer))
            }

            toolbarFinishedBuildingListener?.invoke()

            toolbar.invalidate()
        }
    }

    /**
     * The title is also stored, so the drawn callback shows it if that callback has not run yet.
     */
    fun setTitle(title: String) {
        this.title = title
        toolbar.findViewById<TextView>(R.id.title)?.text = title
    }

    fun removeSearchFocus() {
        search?.search?.loseFocus()
    }

    /**
     * Requires search to be set, or the !! throws. On Done, it passes the field's text to the
     * listener and then drops focus.
     */
    fun setOnSearchDoneListener(listener: (String) -> Unit) {
        search!!.search.setOnDonePressedListener {
            listener.invoke(search!!.search.text.toString())
            removeSearchFocus()
        }
    }

    fun onDestroy() {
        leftButton?.onDestroy()
        rightButton?.onDestroy()
    }

    /**
     * Detaches only the toolbar holder. The wrapping layout and the original root stay in place.
     */
    fun remove() {
        (toolbarContainer?.parent as? ViewGroup)?.removeView(toolbarContainer)
    }

    fun setCustomToolbarFinishedBuilding(toolbarFinishedBuildingListener: () -> Unit) {
        this.toolbarFinishedBuildingListener = toolbarFinishedBuildingListener
    }

    private fun addContainerTouchListener(view: View) {
        // Compares the view with the left container. Any other view maps to rightButton.
        val button = when (view) {
            toolbar.findViewById<View>(R.id.leftContainer) -> leftButton
            else -> rightButton
        }
        // A press dims the container to half alpha, and a release restores it and fires the
        // button. Returning true consumes every touch event.
        view.setOnTouchListener { v, event ->
            v.performClick()
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    view.alpha = 1f
                    button?.onToolBarButtonClicked()
                }
                MotionEvent.ACTION_DOWN -> view.alpha = .5f
            }
            true
        }
    }
}
