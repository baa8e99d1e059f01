/*
 * Makes a row of mutually exclusive checkboxes, like a segmented control, from XML attributes.
 * init inflates the layout and reads a title, up to three option titles and a type. It then adds
 * one Checkbox for each option title that is present. While the view is enabled, each box's
 * listener keeps exactly one box checked and passes the chosen index to the registered listener.
 * Code can also read or set the selection by index.
 */
package com.fenlevan.braviria.ui.reporting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.ViewReportingSegmentedItemBinding
import com.melratec.utils.Attributeable
import com.melratec.utils.pxTodp
import com.melratec.utils.isVisible

class ReportingSegmentedItem : RelativeLayout, Attributeable {

    /**
     * Gets the zero-based index of a box when the user checks it while the view is enabled.
     */
    private var onValueChangedListener: ((Int) -> Unit)? = null

    /**
     * Read from attribute index 3 and handed to every Checkbox made after it; stays 0 when there
     * are no attributes.
     */
    private var type: Int = 0

    private var checkboxTitles: List<String> = listOf()
    private var checkboxes: MutableList<Checkbox> = mutableListOf()
    /**
     * Lazy, so the binding is made on first use, which is after inflate in init has attached the
     * layout to this view.
     */
    private val binding: ViewReportingSegmentedItemBinding by lazy {
            ViewReportingSegmentedItemBinding.bind(this)
    }


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        inflate(context, R.layout.view_reporting_segmented_item, this)

        // Indices into R.styleable.ReportingSegmentedItem
        attrs?.let {
            binding.title.text = getString(
                context, it,
                R.styleable.ReportingSegmentedItem, 4
            )

            if (binding.title.text.isNullOrEmpty()) binding.title.isVisible = false

            // Null entries are dropped, so titles set only at indices 0 and 2 give two boxes,
            // indexed 0 and 1.
            checkboxTitles = listOfNotNull(
                getString(
                    context, it,
                    R.styleable.ReportingSegmentedItem, 0
                ),
                getString(
                    context, it,
                    R.styleable.ReportingSegmentedItem, 1
                ),
                getString(
                    context, it,
                    R.styleable.ReportingSegmentedItem, 2
                ),
            )

            // Must be read before the loop below, since addCheckbox passes type to each new
            // Checkbox.
            type = getInt(
                context, it,
                R.styleable.ReportingSegmentedItem, 3
            )
        }

        // Without attrs the list stays empty and no boxes are added.
        checkboxTitles.forEach {
            addCheckbox(it)
        }

    }

    private fun addCheckbox(title: String) {
        val checkbox = Checkbox(context, type)
        checkbox.title = title
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        layoutParams.marginStart = context.pxTodp(10)
        layoutParams.marginEnd = context.pxTodp(10)
        checkbox.layoutParams = layoutParams
        binding.container.addView(checkbox)
        // Clicks are ignored while this view is disabled.
        checkbox.setCheckboxListener { _, boxModel ->
            if (isEnabled) {
                if (boxModel.isChecked) {
                    checkboxes.forEach { checkbox ->
                        checkbox.isChecked = checkbox == boxModel
                    }
                    onValueChangedListener?.let {
                        it(checkboxes.indexOf(boxModel))
                    }
                } else {
                    // Unchecking the current box is undone, so the row never ends up with nothing
                    // selected.
                    boxModel.isChecked = true
                }
            }

        }

        checkboxes.add(checkbox)
        // Checks the newest box, so after init the last added box is the selected one.
        setSelected(checkboxes.count() - 1)
    }

    fun getSelected(): String? {
        // Returns null when no box is checked, for example when the row has no boxes.
        return checkboxes.firstOrNull { it.isChecked }?.title
    }

    fun getSelectedIndex(): Int? {
        return checkboxes.firstOrNull { it.isChecked }?.let { checkboxes.indexOf(it) }
    }

    /**
     * Clears every box, then checks the given one; an index outside the list throws after the
     * clear.
     */
    fun setSelected(index: Int) {
        checkboxes.forEach {
            it.isChecked = false
        }
        checkboxes[index].isChecked = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the boxes' enabled state in step with the row.
        checkboxes.forEach { it.isEnabled = enabled }

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        this.onValueChangedListener = listener
    }
}
