/*
 * Inflates a toolbar layout and places it above an activity's existing content, then fills in its
 * title and buttons once the toolbar has been drawn. The constructor either appends the toolbar to
 * an existing toolbarContainer view, or rebuilds the hierarchy so that a new vertical layout holds
 * the toolbar followed by the old root. Button touches go through addContainerTouchListener to the
 * ToolbarButton objects. An optional search view replaces the right button with a toggle.
 * setCustomToolbarFinishedBuilding must be called before the first draw for its callback to run.
 */
package com.braviria.components.views.toolbar

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.braviria.components.views.toolbar.buttons.SearchToolbarButton
import com.braviria.components.views.toolbar.buttons.ToolbarButton
import com.melratec.braviria.core.components.R
import com.melratec.braviria.core.components.databinding.ToolbarContentBinding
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
    var search: ToolbarSearchView? = null
) {

    val toolbar: View
    private var toolbarContainer: LinearLayout? = null
    lateinit var binding: ToolbarContentBinding
    private var toolbarFinishedBuildingListener: (() -> Unit)? = null

    init {
        val content: ViewGroup? = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // This is the first child of the standard content frame, which is the root view set with
        // setContentView.
        val parent: ViewGroup = content?.getChildAt(0) as ViewGroup

        toolbar = activity.layoutInflater.inflate(R.layout.toolbar_content, null)
        binding = ToolbarContentBinding.bind(toolbar)
        toolbarContainer = LinearLayout(activity, listOf(toolbar)).apply {
            setFillHorizontal()
            setVerticalOrientation()
        }

        // If the layout already has a view with this id, the toolbar is only appended to it and
        // the hierarchy is left as it is.
        val existingToolbarContainer = parent.findViewById<View>(R.id.toolbarContainer) as? LinearLayout
        if (existingToolbarContainer != null) {
            existingToolbarContainer.addView(toolbarContainer)
        }
        else {
            // Otherwise the root is detached and re-added below the toolbar inside a new full-size
            // vertical layout, so the toolbar takes its own space above the content.
            val greatGrandParent = parent.parent as ViewGroup
            greatGrandParent.removeView(parent)
            val configuredParent = LinearLayout(activity, listOf(toolbarContainer!!, parent)).apply {
                setFillParent()
                setVerticalOrientation()
            }
            greatGrandParent.addView(configuredParent)
        }

        // This waits until the toolbar is drawn because the search view and right button are sized
        // from the toolbar's measured height and width.
        toolbar.setOnViewDrawnListener {
            binding.title.text = title
            if (search != null) {
                // With a search view, any right button passed in is replaced before its touch
                // listener is attached below.
                rightButton = SearchToolbarButton { search!!.toggle() }
                search!!.addToToolbar(toolbar.height, toolbar.width, binding.header)
            }
            if (leftButton != null) {
                binding.leftButton.setImageDrawable(leftButton!!.getDrawable(toolbar.context))
                addContainerTouchListener(binding.leftContainer)
            }
            if (rightButton != null) {
                rightButton!!.getSize(toolbar.height)
                binding.rightButton.setImageDrawable(rightButton!!.getDrawable(toolbar.context))
                addContainerTouchListener(binding.rightContainer)
            }
            toolbarFinishedBuildingListener?.invoke()
            toolbar.invalidate()
        }
    }

    fun setTitle(title: String) {
        this.title = title
        binding.title.text = title
    }

    fun removeSearchFocus() {
        search?.search?.loseFocus()
    }

    fun setOnSearchDoneListener(listener: (String) -> Unit) {
        search!!.search.setOnDonePressedListener {
            listener(search!!.search.stringValue)
        }
    }

    fun onDestroy() {
        leftButton?.onDestroy()
        rightButton?.onDestroy()
    }

    fun remove() {
        val parent: ViewGroup? = toolbarContainer?.parent as? ViewGroup
        parent?.removeView(toolbarContainer)
    }

    private fun addContainerTouchListener(view: View) {
        // The button is looked up once here, so later changes to leftButton or rightButton do not
        // reach a listener that is already attached.
        val button = if (view == binding.leftContainer) leftButton else rightButton
        view.setOnTouchListener { v, event ->
            v.performClick()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.alpha = 0.5f
                }
                MotionEvent.ACTION_UP -> {
                    view.alpha = 1f
                    button?.onToolBarButtonClicked()
                }
            }

            // Returning true consumes every touch event, so this container receives the whole
            // gesture.
            return@setOnTouchListener true
        }
    }

    fun setCustomToolbarFinishedBuilding(toolbarFinishedBuildingListener: () -> Unit) {
        this.toolbarFinishedBuildingListener = toolbarFinishedBuildingListener
    }
}
