/*
 * Row holder for phone entries: it shows the item's value as a label and, on tap, builds a
 * PhoneDialog with that value. The dialog's callback stores the new number back into the item and
 * refreshes the label, so the edit reaches the shared list data.
 */
package com.fenlevan.braviria.ui.alerts

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.braviria.components.views.BaseSearchableViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.ui.settings.accountsettings.PhoneDialog
import kotlinx.android.synthetic.main.alert_editable_phone_list_item.view.*

internal class EditablePhoneItemViewHolder(override val view: ViewGroup, val title: String, val inputType: Int) : BaseSearchableViewHolder<ViewBinding>(view, { inflater, parent, attach ->
    inflater.inflate(R.layout.alert_editable_phone_list_item, parent, attach).let { row -> ViewBinding { row } }
}) {

    override fun selectionChanged(option: Boolean) = TODO("not implemented")

    override fun loadView(item: Searchable) {
        // Binding any Searchable that is not an EditableItem throws a ClassCastException.
        val editableItem = item as EditableItem

        binding.root.labelRow.label.text = editableItem.value

        // The listener captures this bound item, and each rebind sets a new listener for the new
        // item.
        binding.root.labelRow.setOnClickListener {
            PhoneDialog(editableItem.value) { newPhone ->
                editableItem.value = newPhone
                binding.root.labelRow.label.text = newPhone
            }
        }
    }
}
