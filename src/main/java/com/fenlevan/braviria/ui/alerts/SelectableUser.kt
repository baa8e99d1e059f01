/*
 * Wraps a User with a mutable selected flag for list selection, and exposes the user's fullName as
 * the search title.
 */
package com.fenlevan.braviria.ui.alerts

import com.fenlevan.braviria.data.models.interfaces.Searchable
import com.fenlevan.braviria.data.interfaces.fullName
import com.fenlevan.braviria.data.models.models.User

data class SelectableUser(var user: User, var selected: Boolean) : Searchable {
    override val searchTitle: String
        get() = user.fullName
}
