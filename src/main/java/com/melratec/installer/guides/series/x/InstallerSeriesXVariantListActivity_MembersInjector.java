/*
 * Fills the xSeriesRepository field of an InstallerSeriesXVariantListActivity. The constructor or
 * create keeps a repository provider. injectMembers reads it once per call and passes the value to
 * the static setter, which assigns the field.
 */
package com.melratec.installer.guides.series.x;

import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXVariantListActivity_MembersInjector implements MembersInjector<InstallerSeriesXVariantListActivity> {
  /**
   * Holds a provider rather than a repository, so the value is fetched only when injectMembers
   * runs.
   */
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  public InstallerSeriesXVariantListActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
  }

  public static MembersInjector<InstallerSeriesXVariantListActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider) {
    return new InstallerSeriesXVariantListActivity_MembersInjector(xSeriesRepositoryProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXVariantListActivity instance) {
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXVariantListActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    // Writes the field directly, so the field must stay non-private; a null instance throws
    // NullPointerException.
    instance.xSeriesRepository = xSeriesRepository;
  }
}
