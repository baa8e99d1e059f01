/*
 * Row holder that inflates a user row layout and fills its name and email text views from a User
 * item.
 */
package com.fenlevan.braviria.ui.alerts

import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.braviria.components.views.BaseSearchableViewHolder
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.fullName
import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.models.models.User

/**
 * The lambda inflates the row and wraps its root in a ViewBinding. The class is open so other
 * holders can extend it.
 */
open class UserViewHolder(override val view: ViewGroup) : BaseSearchableViewHolder<ViewBinding>(view, { inflater, parent, attach ->
    inflater.inflate(R.layout.alert_users_list_item, parent, attach).let { row -> ViewBinding { row } }
}) {

    override fun selectionChanged(option: Boolean) = TODO("not implemented")

    override fun loadView(item: Searchable) {
        // Binding any Searchable that is not a User throws a ClassCastException.
        val user = item as User

        binding.root.findViewById<TextView>(R.id.name).text = user.fullName
        binding.root.findViewById<TextView>(R.id.email).text = user.email
    }
}
