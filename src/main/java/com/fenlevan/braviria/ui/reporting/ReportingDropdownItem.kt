/*
 * Shows a titled row whose value is picked from a dialog listing Searchable items. Title, value
 * and type come from layout attributes, and items must be assigned before the row is tapped. A
 * choice stores the item in selected, tells the listener, then shows its searchTitle.
 */
package com.fenlevan.braviria.ui.reporting

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.databinding.ViewReportingDropdownItemBinding
import com.melratec.utils.Attributeable

class ReportingDropdownItem: RelativeLayout, Attributeable {

    companion object {
        const val REPORT_TYPE = 0
        const val DATE_RANGE = 1
        const val GROUP = 2
        const val VEHICLE = 3
        const val DRIVER = 4
    }

    private val binding: ViewReportingDropdownItemBinding

    /**
     * The init block and property defaults run before any constructor body, so binding already
     * exists and the values set in init are not reset to their declared defaults.
     */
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
        binding = ViewReportingDropdownItemBinding.inflate(layoutInflater, this)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // type is read through the Attributeable getInt helper with GROUP passed along, and
            // the title and value read attribute indices 0 and 1.
            val attr = getInt(context, it,
                R.styleable.ReportingDropdownItem, GROUP)
            type = attr

            binding.title.text =
                getString(context, it, R.styleable.ReportingDropdownItem, 0)
            binding.value.text =
                getString(context, it, R.styleable.ReportingDropdownItem, 1)
        }

        binding.dropdown.setOnClickListener {
            if (isEnabled) {
                val alertDialog = AlertDialog.Builder(context, R.style.AlertDialog)
                    .setTitle("Choose an option")
                    .setItems(items.map { it.searchTitle }.toTypedArray()) { dialog, which ->
                        selected = items[which]
                        onItemSelectedListener?.let {
                            it(selected!!)
                        }
                        binding.value.text = selected!!.searchTitle
                    }
                alertDialog.create().show()
            }
        }
    }

    private var onItemSelectedListener: ((Searchable) -> Unit)? = null
    var selected: Searchable? = null
    var type: Int? = null
    var items: List<Searchable> = listOf()

    fun setOnItemSelectedListener(listener: (Searchable) -> Unit) {
        onItemSelectedListener = listener
    }

    fun setValue(value: String) {
        binding.value.text = value
    }
}
