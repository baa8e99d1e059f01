/*
 * Hilt module installed in the singleton component that builds one shared CustomerRepository from
 * the API interface and cache storage, so all injections within that component receive the same
 * instance.
 */
package com.melratec.braviria.data.customer

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.local.CacheableStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CustomerModule {

    @Provides
    @Singleton
    fun provideCustomerRepository(
        apiInterface: APIInterface,
        cacheableStorage: CacheableStorage,
    ): CustomerRepository {
        return CustomerRepository(
            apiInterface,
            cacheableStorage,
        )
    }
}
