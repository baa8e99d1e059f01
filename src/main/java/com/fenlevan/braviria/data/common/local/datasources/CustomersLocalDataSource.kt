/*
 * Registers customers as a cached list under the tag "customer", with cache duration 10 * 60 =
 * 600.
 */
package com.fenlevan.braviria.data.common.local.datasources

import com.fenlevan.braviria.data.common.local.CacheableList
import com.fenlevan.braviria.data.models.models.Customer

object CustomersLocalDataSource : CacheableList<Customer> {
    override val cacheDuration: Int = 10 * 60

    override val tag: String = "customer"
}
