/*
 * Fills the xSeriesRepository field of an InstallerSeriesXYearListActivity. The stored repository
 * provider is read once in each injectMembers call. The result goes through the static setter,
 * which assigns it to the field with no checks.
 */
package com.melratec.installer.guides.series.x;

import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXYearListActivity_MembersInjector implements MembersInjector<InstallerSeriesXYearListActivity> {
  /**
   * Holds a provider, not a repository, so nothing is fetched until injectMembers is called.
   */
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  public InstallerSeriesXYearListActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesXYearListActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    return new InstallerSeriesXYearListActivity_MembersInjector(xSeriesRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXYearListActivity instance) {
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXYearListActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    // Assigns the field directly, so it must not be private; a null instance throws
    // NullPointerException.
    instance.xSeriesRepository = xSeriesRepository;
  }
}
