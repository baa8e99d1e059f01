/*
 * Fills in the InstallerRepository field of an InstallerContactFormActivity. injectMembers takes a
 * repository from the provider and passes it to the static injectRepository, which assigns it
 * straight to the activity's field.
 */
package com.melratec.installer.contactForm;

import com.melratec.installer.domain.InstallerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallerContactFormActivity_MembersInjector implements MembersInjector<InstallerContactFormActivity> {
  private final Provider<InstallerRepository> repositoryProvider;

  public InstallerContactFormActivity_MembersInjector(
      Provider<InstallerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<InstallerContactFormActivity> create(
      Provider<InstallerRepository> repositoryProvider) {
    return new InstallerContactFormActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(InstallerContactFormActivity instance) {
    // A repository is requested at each injection, so two activities may receive different
    // instances unless the provider is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(InstallerContactFormActivity instance,
      InstallerRepository repository) {
    // This direct assignment needs the activity's repository field to be non-private and in this
    // package.
    instance.repository = repository;
  }
}
