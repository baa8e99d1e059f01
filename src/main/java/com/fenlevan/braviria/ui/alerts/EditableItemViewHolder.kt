package com.fenlevan.braviria.ui.alerts

import android.view.ViewGroup
import android.widget.TextView
import com.fenlevan.braviria.R
import androidx.viewbinding.ViewBinding
import com.braviria.components.views.BaseSearchableViewHolder
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.melratec.utils.addAfterTextChangedListener
import kotlinx.android.synthetic.main.alert_editable_list_item.view.*

internal class EditableItemViewHolder(override val view: ViewGroup, val title: String, val inputType: Int) : BaseSearchableViewHolder<ViewBinding>(view, { inflater, parent, attach ->
    inflater.inflate(R.layout.alert_editable_list_item, parent, attach).let { row -> ViewBinding { row } }
}) {

    // The item currently bound to this row; null while the row's text is being replaced.
    private var boundItem: EditableItem? = null

    init {
        // Writes each edit straight into the bound item, which is what the list view reads back
        // through items.
        binding.root.editTextRow.editText.addAfterTextChangedListener {
            boundItem?.value = it
        }
    }

    // Rows of this list are edited, not selected, so selection changes are not expected here.
    override fun selectionChanged(option: Boolean) = TODO("not implemented")

    override fun loadView(item: Searchable) {
        val editableItem = item as EditableItem

        // Every row shows the same title passed in from the list view's attributes.
        binding.root.editTextRow.findViewById<TextView>(R.id.title).text = title
        binding.root.editTextRow.editText.maxLines = 1

        boundItem = null
        binding.root.editTextRow.editText.setText(editableItem.value)
        binding.root.editTextRow.editText.inputType = inputType
        boundItem = editableItem
    }
}
