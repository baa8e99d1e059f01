package com.fenlevan.braviria.ui.alerts

import com.fenlevan.braviria.data.models.interfaces.Searchable

/**
 * One editable row of an AlertEditableListView; its holder writes the edited text back into value.
 */
data class EditableItem(var value: String) : Searchable {
    /**
     * Searching matches the current text, including edits.
     */
    override val searchTitle: String
        get() = value
}
