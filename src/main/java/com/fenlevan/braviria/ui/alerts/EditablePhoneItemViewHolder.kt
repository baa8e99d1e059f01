package com.fenlevan.braviria.ui.alerts

import android.view.View
import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.ui.settings.accountsettings.PhoneDialog
import com.fenlevan.braviria.ui.util.views.search.SearchableViewHolder
import kotlinx.android.synthetic.main.alert_editable_phone_list_item.view.*

internal class EditablePhoneItemViewHolder(override val view: View, val title: String, val inputType: Int) : SearchableViewHolder(view) {

    override fun selectionChanged(option: Boolean) = TODO("not implemented")

    override fun loadView(item: Searchable) {
        val editableItem = item as EditableItem

        // Phone rows are not typed into; the number is only shown here and changed through the
        // dialog.
        view.labelRow.label.text = editableItem.value

        // The dialog starts with the current number, and its result updates both the item and the
        // shown label.
        view.labelRow.setOnClickListener {
            PhoneDialog(editableItem.value) { newPhone ->
                editableItem.value = newPhone
                view.labelRow.label.text = newPhone
            }
        }
    }
}
