/*
 * Filters searchables by a case-insensitive substring match on searchTitle; an empty query returns
 * the list unchanged.
 */
package com.fenlevan.braviria.data.interfaces

import com.fenlevan.braviria.data.models.interfaces.Searchable

fun List<Searchable>.filterContains(substring: String) = if (substring.isEmpty()) this
    else this.filter { it.searchTitle.lowercase().contains(substring.lowercase()) }
