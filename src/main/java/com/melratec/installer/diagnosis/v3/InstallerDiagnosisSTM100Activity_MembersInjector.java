/*
 * Fills the analytics field of an InstallerDiagnosisSTM100Activity. injectMembers pulls an
 * Analytics value from the stored provider and hands it to the static injectAnalytics, which
 * assigns it directly to the field.
 */
package com.melratec.installer.diagnosis.v3;

import com.melratec.braviria.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerDiagnosisSTM100Activity_MembersInjector implements MembersInjector<InstallerDiagnosisSTM100Activity> {
  private final Provider<Analytics> analyticsProvider;

  public InstallerDiagnosisSTM100Activity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<InstallerDiagnosisSTM100Activity> create(
      Provider<Analytics> analyticsProvider) {
    return new InstallerDiagnosisSTM100Activity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(InstallerDiagnosisSTM100Activity instance) {
    // Reads the provider once per call and stores its result without a null check.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(InstallerDiagnosisSTM100Activity instance,
      Analytics analytics) {
    // Writing the field directly means it cannot be private; a null instance throws
    // NullPointerException.
    instance.analytics = analytics;
  }
}
