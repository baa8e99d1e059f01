/*
 * Declares the one method a component implements to fill an InstallerDiagnosisSTM100Activity's
 * fields.
 */
package com.melratec.installer.diagnosis.v3;

public interface InstallerDiagnosisSTM100Activity_GeneratedInjector {
  void injectInstallerDiagnosisSTM100Activity(
      InstallerDiagnosisSTM100Activity installerDiagnosisSTM100Activity);
}
