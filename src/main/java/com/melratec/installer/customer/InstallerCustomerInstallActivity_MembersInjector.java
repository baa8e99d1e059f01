/*
 * Sets two fields on an InstallerCustomerInstallActivity, an InstallerCustomerRegisterRepository
 * and a UserProvider. injectMembers takes one of each from its providers and passes them to the
 * static inject methods, which write them straight into the activity.
 */
package com.melratec.installer.customer;

import com.melratec.installer.domain.InstallerCustomerRegisterRepository;
import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerCustomerInstallActivity_MembersInjector implements MembersInjector<InstallerCustomerInstallActivity> {
  private final Provider<InstallerCustomerRegisterRepository> repositoryProvider;

  /**
   * This field holds a javax Provider that yields the app's UserProvider settings type. Despite
   * its name, it is not itself a UserProvider.
   */
  private final Provider<UserProvider> userProvider;

  public InstallerCustomerInstallActivity_MembersInjector(
      Provider<InstallerCustomerRegisterRepository> repositoryProvider,
      Provider<UserProvider> userProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<InstallerCustomerInstallActivity> create(
      Provider<InstallerCustomerRegisterRepository> repositoryProvider,
      Provider<UserProvider> userProvider) {
    return new InstallerCustomerInstallActivity_MembersInjector(repositoryProvider, userProvider);
  }

  @Override
  public void injectMembers(InstallerCustomerInstallActivity instance) {
    // The repository is assigned before the user provider. If resolving the repository throws, the
    // userProvider field is left unset.
    injectRepository(instance, repositoryProvider.get());
    injectUserProvider(instance, userProvider.get());
  }

  public static void injectRepository(InstallerCustomerInstallActivity instance,
      InstallerCustomerRegisterRepository repository) {
    // Writing the field directly requires the activity's repository field to be non-private and in
    // this package.
    instance.repository = repository;
  }

  public static void injectUserProvider(InstallerCustomerInstallActivity instance,
      UserProvider userProvider) {
    // This is the same kind of direct write as above, so the activity's userProvider field also
    // has to be reachable from this package.
    instance.userProvider = userProvider;
  }
}
