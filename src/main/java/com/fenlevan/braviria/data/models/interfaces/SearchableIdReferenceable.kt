/*
 * Joins a searchable title and IdReferenceable into one type bound.
 */
package com.fenlevan.braviria.data.models.interfaces

interface SearchableIdReferenceable : Searchable, IdReferenceable
