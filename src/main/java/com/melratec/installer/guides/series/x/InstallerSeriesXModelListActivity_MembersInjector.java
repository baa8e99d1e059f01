/*
 * Fills the xSeriesRepository field of an InstallerSeriesXModelListActivity. The stored repository
 * provider is read once in each injectMembers call. The result goes through the static setter,
 * which assigns it to the field with no checks.
 */
package com.melratec.installer.guides.series.x;

import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXModelListActivity_MembersInjector implements MembersInjector<InstallerSeriesXModelListActivity> {
  /**
   * Holds a provider, not a repository, so nothing is fetched until injectMembers is called.
   */
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  public InstallerSeriesXModelListActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesXModelListActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    return new InstallerSeriesXModelListActivity_MembersInjector(xSeriesRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXModelListActivity instance) {
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXModelListActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    // Direct assignment requires the activity's field to remain visible to this package; a null
    // instance throws NullPointerException.
    instance.xSeriesRepository = xSeriesRepository;
  }
}
