package com.melratec.braviria.config

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {
    @Provides
    @Singleton
    fun provideAppConfig(): AppConfig = AppConfig()
}
