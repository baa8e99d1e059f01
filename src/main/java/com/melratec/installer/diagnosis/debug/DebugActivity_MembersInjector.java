/*
 * Fills the bluetoothHelper field of a DebugActivity. injectMembers asks the stored provider for a
 * BluetoothHelper and passes it to the static setter, which writes it straight into the field.
 */
package com.melratec.installer.diagnosis.debug;

import com.melratec.bluetooth.BluetoothHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  public DebugActivity_MembersInjector(Provider<BluetoothHelper> bluetoothHelperProvider) {
    this.bluetoothHelperProvider = bluetoothHelperProvider;
  }

  public static MembersInjector<DebugActivity> create(
      Provider<BluetoothHelper> bluetoothHelperProvider) {
    return new DebugActivity_MembersInjector(bluetoothHelperProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {
    // Reads the provider once per call and stores whatever it returns, with no null check.
    injectBluetoothHelper(instance, bluetoothHelperProvider.get());
  }

  public static void injectBluetoothHelper(DebugActivity instance,
      BluetoothHelper bluetoothHelper) {
    // Assigns the field directly, so the field must stay visible to this package.
    instance.bluetoothHelper = bluetoothHelper;
  }
}
