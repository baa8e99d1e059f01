/*
 * Carries an optional site list and an optional wrongSite, both null by default.
 */
package com.fenlevan.braviria.ui.domain

import com.fenlevan.braviria.data.models.models.Site

data class SitesResponse(val sites: List<Site>? = null, val wrongSite: Site? = null)
