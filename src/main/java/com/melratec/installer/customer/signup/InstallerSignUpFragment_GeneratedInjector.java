/*
 * Declares a Hilt entry point, installed in the fragment-level component, through which that
 * component fills the injected fields of an InstallerSignUpFragment.
 */
package com.melratec.installer.customer.signup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InstallerSignUpFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InstallerSignUpFragment_GeneratedInjector {
  void injectInstallerSignUpFragment(InstallerSignUpFragment installerSignUpFragment);
}
