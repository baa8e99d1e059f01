package com.fenlevan.braviria.ui.alerts

import android.view.View
import android.widget.TextView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.data.interfaces.Searchable
import com.fenlevan.braviria.data.interfaces.fullName
import com.fenlevan.braviria.data.models.User
import com.fenlevan.braviria.ui.util.views.search.SearchableViewHolder

/**
 * Open so other holders can reuse the name and email binding for User items.
 */
open class UserViewHolder(override val view: View) : SearchableViewHolder(view) {

    override fun selectionChanged(option: Boolean) = TODO("not implemented")

    override fun loadView(item: Searchable) {
        // Only User items may be bound here; any other Searchable fails this cast.
        val user = item as User

        view.findViewById<TextView>(R.id.name).text = user.fullName
        view.findViewById<TextView>(R.id.email).text = user.email
    }
}
