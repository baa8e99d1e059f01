/*
 * Hilt module that gives the app one shared FirebaseAnalytics, built from the application context.
 * It injects that instance into singleton Analytics and PaymentAnalytics objects. Analytics also
 * needs an AppConfig, which Hilt resolves from that type's own provider.
 */
package com.melratec.braviria.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.melratec.braviria.config.AppConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalytics(firebaseAnalytics: FirebaseAnalytics, appConfig: AppConfig): Analytics {
        return Analytics(firebaseAnalytics, appConfig)
    }

    @Provides
    @Singleton
    fun providePaymentAnalytics(firebaseAnalytics: FirebaseAnalytics): PaymentAnalytics {
        return PaymentAnalytics(firebaseAnalytics)
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(@ApplicationContext appContext: Context): FirebaseAnalytics {
        // The application context is used, so the singleton holds no activity.
        return FirebaseAnalytics.getInstance(appContext)
    }
}
