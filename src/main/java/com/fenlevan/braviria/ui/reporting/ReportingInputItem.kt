/*
 * Shows a title with a value field, both labelled from layout attributes, and lets callers set or
 * read the field's text as a String.
 */
package com.fenlevan.braviria.ui.reporting

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.ViewReportingInputItemBinding
import com.melratec.utils.Attributeable

class ReportingInputItem: RelativeLayout, Attributeable {
    private val binding: ViewReportingInputItemBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewReportingInputItemBinding.inflate(layoutInflater, this)
    }

    /**
     * Attribute index 1 fills the title and index 0 the hint, the reverse order of
     * ReportingDropdownItem.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            binding.title.text =
                getString(context, it, R.styleable.ReportingInputItem, 1)
            binding.value.hint =
                getString(context, it, R.styleable.ReportingInputItem, 0)
        }
    }

    fun setValue(value: String?) {
        // A null value leaves the current text as it is rather than clearing it.
        value?.run {
            binding.value.text = SpannableStringBuilder(this)
        }
    }

    /**
     * Converts the field's current text to a plain String, dropping any spans.
     */
    fun getValue() = binding.value.text.toString()
}
