/*
 * Adds a selected flag to GenericViewHolder; every assignment, even of the same value, calls
 * selectionChanged, so subclasses only draw the state they are given.
 */
package com.fenlevan.recyklerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class SelectableGenericViewHolder<T, K : ViewBinding>(
    override val view: ViewGroup,
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> K
) : GenericViewHolder<T, K>(view, bindingInflater) {
    var selected: Boolean = false
        set(option) {
            field = option
            selectionChanged(option)
        }

    /**
     * Runs after the field is stored, so selected already holds the new value inside it.
     */
    abstract fun selectionChanged(option: Boolean)
}
