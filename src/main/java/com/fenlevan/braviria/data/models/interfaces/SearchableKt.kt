/*
 * Case-insensitive substring filters over searchTitle. filterContains returns the wider Searchable
 * type, while filter keeps the element type T.
 */
@file:JvmName("SearchableKt")

package com.fenlevan.braviria.data.models.interfaces

fun List<Searchable>.filterContains(substring: String?): List<Searchable> {
    // A null or empty substring returns this same list unfiltered.
    return if (!substring.isNullOrEmpty()) this.filter {
        it.searchTitle.lowercase().contains(substring.lowercase())
    } else this
}

fun <T : Searchable> List<T>.filter(query: String?): List<T> {
    // Only null skips filtering. An empty query still runs and matches every item.
    return if (query != null) this.filter {
        it.searchTitle.lowercase().contains(query.lowercase())
    } else this
}
