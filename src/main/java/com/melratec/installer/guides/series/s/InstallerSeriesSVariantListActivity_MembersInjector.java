/*
 * Fills the seriesSRepository field of an InstallerSeriesSVariantListActivity. The stored
 * repository provider is read once in each injectMembers call. The result goes through the static
 * setter, which assigns it to the field with no checks.
 */
package com.melratec.installer.guides.series.s;

import com.melratec.installer.domain.InstallerSSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesSVariantListActivity_MembersInjector implements MembersInjector<InstallerSeriesSVariantListActivity> {
  /**
   * Holds a provider, not a repository, so nothing is fetched until injectMembers is called.
   */
  private final Provider<InstallerSSeriesRepository> seriesSRepositoryProvider;

  public InstallerSeriesSVariantListActivity_MembersInjector(
      Provider<InstallerSSeriesRepository> seriesSRepositoryProvider) {
    this.seriesSRepositoryProvider = seriesSRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesSVariantListActivity> create(
      Provider<InstallerSSeriesRepository> seriesSRepositoryProvider) {
    return new InstallerSeriesSVariantListActivity_MembersInjector(seriesSRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesSVariantListActivity instance) {
    injectSeriesSRepository(instance, seriesSRepositoryProvider.get());
  }

  public static void injectSeriesSRepository(InstallerSeriesSVariantListActivity instance,
      InstallerSSeriesRepository seriesSRepository) {
    // Direct assignment requires the activity's field to remain visible to this package; a null
    // instance throws NullPointerException.
    instance.seriesSRepository = seriesSRepository;
  }
}
