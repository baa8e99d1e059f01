/*
 * Supplies a VehicleMapItemFactory to Dagger by passing the application Context to MapModule's
 * provideVehicleMapItemFactory. Each get() fetches the context again and calls the static helper,
 * so every request is a new module call; any reuse of the result depends on scoping set up
 * elsewhere.
 */
package com.melratec.braviria.map;

import android.content.Context;

import com.melratec.braviria.map.markers.VehicleMapItemFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideVehicleMapItemFactoryFactory implements Factory<VehicleMapItemFactory> {
  private final MapModule module;

  private final Provider<Context> appContextProvider;

  public MapModule_ProvideVehicleMapItemFactoryFactory(MapModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VehicleMapItemFactory get() {
    return provideVehicleMapItemFactory(module, appContextProvider.get());
  }

  public static MapModule_ProvideVehicleMapItemFactoryFactory create(MapModule module,
      Provider<Context> appContextProvider) {
    return new MapModule_ProvideVehicleMapItemFactoryFactory(module, appContextProvider);
  }

  public static VehicleMapItemFactory provideVehicleMapItemFactory(MapModule instance,
      Context appContext) {
    // A null from the module method becomes an exception here instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleMapItemFactory(appContext));
  }
}
