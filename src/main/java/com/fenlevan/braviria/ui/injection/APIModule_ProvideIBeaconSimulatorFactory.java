/*
 * Supplies iBeaconSimulator instances by delegating to APIModule.provideIBeaconSimulator, which
 * takes no inputs. Each get() calls the module again and stores nothing, so whether callers share
 * one simulator depends on what the module method returns.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.ui.settings.softkeystm100.iBeaconSimulator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIModule_ProvideIBeaconSimulatorFactory implements Factory<iBeaconSimulator> {
  private final APIModule module;

  public APIModule_ProvideIBeaconSimulatorFactory(APIModule module) {
    this.module = module;
  }

  @Override
  public iBeaconSimulator get() {
    return provideIBeaconSimulator(module);
  }

  public static APIModule_ProvideIBeaconSimulatorFactory create(APIModule module) {
    return new APIModule_ProvideIBeaconSimulatorFactory(module);
  }

  public static iBeaconSimulator provideIBeaconSimulator(APIModule instance) {
    // Throws instead of returning null if the module method yields null, so consumers can rely on
    // a non-null simulator.
    return Preconditions.checkNotNullFromProvides(instance.provideIBeaconSimulator());
  }
}
