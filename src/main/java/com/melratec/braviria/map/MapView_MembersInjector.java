/*
 * Sets the appConfig field of a MapView from an AppConfig provider: injectMembers reads the
 * provider once per call and passes the value to the static injectAppConfig, which can also be
 * called directly with a known config.
 */
package com.melratec.braviria.map;

import com.melratec.braviria.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} for {@link MapView}. */
public final class MapView_MembersInjector implements MembersInjector<MapView> {
  private final Provider<AppConfig> appConfigProvider;

  public MapView_MembersInjector(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<MapView> create(Provider<AppConfig> appConfigProvider) {
    return new MapView_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(MapView instance) {
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectAppConfig(MapView instance, AppConfig appConfig) {
    // Writes the field directly, so appConfig must not be private to MapView.
    instance.appConfig = appConfig;
  }
}
