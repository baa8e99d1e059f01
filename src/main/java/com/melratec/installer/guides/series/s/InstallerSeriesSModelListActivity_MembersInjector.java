/*
 * Fills the seriesSRepository field of an InstallerSeriesSModelListActivity. A repository provider
 * is kept from construction. Each injectMembers call asks it for one value and hands that to the
 * static setter, which stores it in the field.
 */
package com.melratec.installer.guides.series.s;

import com.melratec.installer.domain.InstallerSSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesSModelListActivity_MembersInjector implements MembersInjector<InstallerSeriesSModelListActivity> {
  /**
   * Holds a provider rather than a repository, so the value is fetched only when injectMembers
   * runs.
   */
  private final Provider<InstallerSSeriesRepository> seriesSRepositoryProvider;

  public InstallerSeriesSModelListActivity_MembersInjector(
      Provider<InstallerSSeriesRepository> seriesSRepositoryProvider) {
    this.seriesSRepositoryProvider = seriesSRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesSModelListActivity> create(
      Provider<InstallerSSeriesRepository> seriesSRepositoryProvider) {
    return new InstallerSeriesSModelListActivity_MembersInjector(seriesSRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesSModelListActivity instance) {
    injectSeriesSRepository(instance, seriesSRepositoryProvider.get());
  }

  public static void injectSeriesSRepository(InstallerSeriesSModelListActivity instance,
      InstallerSSeriesRepository seriesSRepository) {
    // Writes the field directly, so the field must stay non-private; a null instance throws
    // NullPointerException.
    instance.seriesSRepository = seriesSRepository;
  }
}
