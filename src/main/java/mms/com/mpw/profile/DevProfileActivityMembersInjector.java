/*
 * Fills the two injected fields of a DevProfileActivity from a pair of Dagger providers. The
 * static create factory stores the providers, and each later injectMembers call asks both
 * providers for a value, so what the activity receives depends on each provider's scoping.
 */
package mms.com.mpw.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;

public final class DevProfileActivityMembersInjector implements MembersInjector<DevProfileActivity> {
  private final Provider<VpnManager> vpnControllerProvider;

  private final Provider<AppPreferences> profileSettingsProvider;

  private DevProfileActivityMembersInjector(
      Provider<VpnManager> vpnControllerProvider, Provider<AppPreferences> profileSettingsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only when get() is called on it.
    assert vpnControllerProvider != null;
    this.vpnControllerProvider = vpnControllerProvider;
    assert profileSettingsProvider != null;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static MembersInjector<DevProfileActivity> create(
      Provider<VpnManager> vpnControllerProvider, Provider<AppPreferences> profileSettingsProvider) {
    return new DevProfileActivityMembersInjector(vpnControllerProvider, profileSettingsProvider);
  }

  @Override
  public final void injectMembers(DevProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check above runs before either provider is queried, so a null activity never
    // triggers provider work.
    instance.vpnController = vpnControllerProvider.get();
    instance.profileSettings = profileSettingsProvider.get();
  }
}
