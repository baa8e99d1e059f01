/*
 * A base holder that inflates its ViewBinding against the parent view without attaching it, and
 * uses the binding root as the item view.
 */
package com.fenlevan.recyklerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class GenericViewHolder<T, K : ViewBinding>(
    open val view: ViewGroup,
    open val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) -> K,
    val binding: K = bindingInflater(LayoutInflater.from(view.context), view, false)
): RecyclerView.ViewHolder(binding.root) {
    var item: T? = null
        set(value) {
            // Each assignment reloads the view; assigning null throws at value!!.
            field = value
            loadView(value!!)
        }

    abstract fun loadView(item: T)
}
