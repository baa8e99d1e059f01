/*
 * Supplies the base URL, locale and user agent, plus a token that can be reassigned.
 */
package com.fenlevan.braviria.data.common

interface APIManagerDataProvider {

    val baseUrl: String

    val locale: String

    val userAgent: String

    var token: String

}
