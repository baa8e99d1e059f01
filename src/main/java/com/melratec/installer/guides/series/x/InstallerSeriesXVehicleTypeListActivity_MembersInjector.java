/*
 * Fills the xSeriesRepository field of an InstallerSeriesXVehicleTypeListActivity. A repository
 * provider is kept from construction. Each injectMembers call asks it for one value and hands that
 * to the static setter, which stores it in the field.
 */
package com.melratec.installer.guides.series.x;

import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXVehicleTypeListActivity_MembersInjector implements MembersInjector<InstallerSeriesXVehicleTypeListActivity> {
  /**
   * Holds a provider rather than a repository, so the value is fetched only when injectMembers
   * runs.
   */
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  public InstallerSeriesXVehicleTypeListActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesXVehicleTypeListActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    return new InstallerSeriesXVehicleTypeListActivity_MembersInjector(xSeriesRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXVehicleTypeListActivity instance) {
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXVehicleTypeListActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    // Direct assignment requires the activity's field to remain visible to this package; a null
    // instance throws NullPointerException.
    instance.xSeriesRepository = xSeriesRepository;
  }
}
