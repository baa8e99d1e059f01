/*
 * Fills the xSeriesRepository field of an InstallerSeriesXMakeListActivity. A repository provider
 * is kept from construction. Each injectMembers call asks it for one value and hands that to the
 * static setter, which stores it in the field.
 */
package com.melratec.installer.guides.series.x;

import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXMakeListActivity_MembersInjector implements MembersInjector<InstallerSeriesXMakeListActivity> {
  /**
   * Holds a provider rather than a repository, so the value is fetched only when injectMembers
   * runs.
   */
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  public InstallerSeriesXMakeListActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesXMakeListActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    return new InstallerSeriesXMakeListActivity_MembersInjector(xSeriesRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXMakeListActivity instance) {
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXMakeListActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    // Writes the field directly, so the field must stay non-private; a null instance throws
    // NullPointerException.
    instance.xSeriesRepository = xSeriesRepository;
  }
}
