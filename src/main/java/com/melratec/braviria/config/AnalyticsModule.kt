/*
 * Hilt module that makes one AppConfig for the whole app from its no-argument constructor;
 * Analytics reads its DEBUG flag.
 */
package com.melratec.braviria.config

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {
    @Provides
    @Singleton
    fun provideAppConfig(): AppConfig = AppConfig()
}
