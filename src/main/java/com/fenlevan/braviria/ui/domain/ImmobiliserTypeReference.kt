/*
 * Fixes TypeReference's argument to Immobiliser; ImmobiliserResponseHandler reads its type for
 * list elements.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.Immobiliser
import com.fenlevan.braviria.data.util.TypeReference

class ImmobiliserTypeReference: TypeReference<Immobiliser>()
