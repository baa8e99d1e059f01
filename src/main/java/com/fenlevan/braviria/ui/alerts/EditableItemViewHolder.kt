package com.fenlevan.braviria.ui.alerts

import android.view.View
import android.widget.TextView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.ui.util.views.search.SearchableViewHolder
import com.melratec.utils.addAfterTextChangedListener
import kotlinx.android.synthetic.main.alert_editable_list_item.view.*

internal class EditableItemViewHolder(override val view: View, val title: String, val inputType: Int) : SearchableViewHolder(view) {

    // Rows of this list are edited, not selected, so selection changes are not expected here.
    override fun selectionChanged(option: Boolean) = TODO("not implemented")

    override fun loadView(item: Searchable) {
        val editableItem = item as EditableItem

        // Every row shows the same title passed in from the list view's attributes.
        view.editTextRow.findViewById<TextView>(R.id.title).text = title
        view.editTextRow.editText.maxLines = 1

        view.editTextRow.editText.setText(editableItem.value)
        view.editTextRow.editText.inputType = inputType

        // Writes each edit straight into the item, which is what the list view reads back through
        // items.
        view.editTextRow.editText.addAfterTextChangedListener {
            editableItem.value = it
        }
    }
}
