/*
 * An immutable title and id pair, Serializable so that a list of them can be passed as an intent
 * extra.
 */
package com.fenlevan.braviria.ui.util.views.tableselection

import java.io.Serializable

data class TableSelectionItem(
    val title: String,
    val id: String,
) : Serializable
