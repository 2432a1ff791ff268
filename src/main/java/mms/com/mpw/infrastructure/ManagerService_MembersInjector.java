/*
 * Sets only the settings field of a ManagerService, taking AppPreferences from a provider fixed at
 * creation. The component supplies the same DoubleCheck provider it gives the activities, so the
 * service and the screens use one AppPreferences instance.
 */
package mms.com.mpw.infrastructure;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ManagerService.settings to AppPreferences from the provider. A null service throws
 * NullPointerException.
 */
public final class ManagerService_MembersInjector implements MembersInjector<ManagerService> {
  private final Provider<AppPreferences> provider;

  private ManagerService_MembersInjector(Provider<AppPreferences> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ManagerService> create(Provider<AppPreferences> provider) {
    return new ManagerService_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ManagerService instance) {
    // Comes before get, so a null service fails without building AppPreferences.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Building AppPreferences runs Paper.init, which the static accessors rely on.
    instance.settings = provider.get();
  }
}
