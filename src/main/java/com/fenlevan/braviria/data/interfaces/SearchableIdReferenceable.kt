package com.fenlevan.braviria.data.interfaces

/**
 * Combines both interfaces so one type can be searched and referenced by id.
 */
interface SearchableIdReferenceable: Searchable, IdReferenceable
