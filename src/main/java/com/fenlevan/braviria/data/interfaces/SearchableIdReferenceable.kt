/*
 * Merges Searchable and IdReferenceable into one type, adding no members.
 */
package com.fenlevan.braviria.data.interfaces

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.interfaces.Searchable

interface SearchableIdReferenceable: Searchable, IdReferenceable
