/*
 * Hilt module in the singleton component that builds one shared PaymentsRepository from the
 * injected API interface, API data provider and analytics, so every injection site receives the
 * same repository instance.
 */
package com.melratec.braviria.feature.subscriptions

import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PaymentsModule {

    /**
     * The constructor takes analytics second and the data provider third, which differs from the
     * parameter order here.
     */
    @Provides
    @Singleton
    fun providePaymentsRepository(
        apiInterface: APIInterface,
        apiManagerDataProvider: APIManagerDataProvider,
        analytics: Analytics
    ) = PaymentsRepository(apiInterface, analytics, apiManagerDataProvider)

}
