/*
 * Fills the xSeriesRepository field of an InstallerSeriesXDocViewerActivity. The constructor or
 * create keeps a repository provider. injectMembers reads it once per call and passes the value to
 * the static setter, which assigns the field.
 */
package com.melratec.installer.guides.series.x;

import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXDocViewerActivity_MembersInjector implements MembersInjector<InstallerSeriesXDocViewerActivity> {
  /**
   * Holds a provider rather than a repository, so the value is fetched only when injectMembers
   * runs.
   */
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  public InstallerSeriesXDocViewerActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesXDocViewerActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    return new InstallerSeriesXDocViewerActivity_MembersInjector(xSeriesRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXDocViewerActivity instance) {
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXDocViewerActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    // Assigns the field directly, so it must not be private; a null instance throws
    // NullPointerException.
    instance.xSeriesRepository = xSeriesRepository;
  }
}
