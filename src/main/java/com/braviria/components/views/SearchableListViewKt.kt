/*
 * Signature of the factory SearchableListView uses to build each row holder.
 */
package com.braviria.components.views

import android.view.ViewGroup

typealias ViewHolder = (parent: ViewGroup, viewType: Int) -> BaseSearchableViewHolder<*>
