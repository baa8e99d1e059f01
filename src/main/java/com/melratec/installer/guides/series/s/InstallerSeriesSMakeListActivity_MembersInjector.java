/*
 * Fills the seriesSRepository field of an InstallerSeriesSMakeListActivity. The constructor, or
 * create, keeps a repository provider. Each injectMembers call reads that provider once and passes
 * the value to the static setter, which assigns the field.
 */
package com.melratec.installer.guides.series.s;

import com.melratec.installer.domain.InstallerSSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesSMakeListActivity_MembersInjector implements MembersInjector<InstallerSeriesSMakeListActivity> {
  /**
   * Holds a provider rather than a repository, so the value is fetched only when injectMembers
   * runs.
   */
  private final Provider<InstallerSSeriesRepository> seriesSRepositoryProvider;

  public InstallerSeriesSMakeListActivity_MembersInjector(
      Provider<InstallerSSeriesRepository> seriesSRepositoryProvider) {
    this.seriesSRepositoryProvider = seriesSRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesSMakeListActivity> create(
      Provider<InstallerSSeriesRepository> seriesSRepositoryProvider) {
    return new InstallerSeriesSMakeListActivity_MembersInjector(seriesSRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesSMakeListActivity instance) {
    injectSeriesSRepository(instance, seriesSRepositoryProvider.get());
  }

  public static void injectSeriesSRepository(InstallerSeriesSMakeListActivity instance,
      InstallerSSeriesRepository seriesSRepository) {
    // Assigns the field directly, so it must not be made private; a null instance throws
    // NullPointerException.
    instance.seriesSRepository = seriesSRepository;
  }
}
