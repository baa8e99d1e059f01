/*
 * Fills two fields of an InstallerSeriesXOptionsActivity, xSeriesRepository and
 * apiManagerDataProvider, from two stored providers. injectMembers fetches the repository first
 * and then the data provider. It hands each value to its own static setter, which assigns that
 * field directly. The two setters share no state, so either can also be called on its own.
 */
package com.melratec.installer.guides.series.x;

import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerSeriesXOptionsActivity_MembersInjector implements MembersInjector<InstallerSeriesXOptionsActivity> {
  private final Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider;

  /**
   * Named like the field it fills, but this is a Provider wrapping the data provider, not the data
   * provider itself.
   */
  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  public InstallerSeriesXOptionsActivity_MembersInjector(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider) {
    this.xSeriesRepositoryProvider = xSeriesRepositoryProvider;
    this.apiManagerDataProvider = apiManagerDataProvider;
  }

  public static MembersInjector<InstallerSeriesXOptionsActivity> create(
      Provider<InstallerXSeriesRepository> xSeriesRepositoryProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider) {
    // Arguments are passed in the constructor's order: the repository provider first, then the
    // data provider.
    return new InstallerSeriesXOptionsActivity_MembersInjector(xSeriesRepositoryProvider, apiManagerDataProvider);
  }

  @Override
  public void injectMembers(InstallerSeriesXOptionsActivity instance) {
    // Reads the repository provider before the API data provider, once each per call, with no null
    // checks.
    injectXSeriesRepository(instance, xSeriesRepositoryProvider.get());
    injectApiManagerDataProvider(instance, apiManagerDataProvider.get());
  }

  public static void injectXSeriesRepository(InstallerSeriesXOptionsActivity instance,
      InstallerXSeriesRepository xSeriesRepository) {
    instance.xSeriesRepository = xSeriesRepository;
  }

  public static void injectApiManagerDataProvider(InstallerSeriesXOptionsActivity instance,
      APIManagerDataProvider apiManagerDataProvider) {
    // Assigns the field directly, so it must not be private; a null instance throws
    // NullPointerException.
    instance.apiManagerDataProvider = apiManagerDataProvider;
  }
}
