/*
 * Fills the VpnManager and AppPreferences fields of a ProfileSetupActivity from two Dagger
 * providers. create stores the providers, and injectMembers copies one value from each into the
 * activity; the activity must be passed in after construction and before it reads those fields.
 */
package mms.com.mpw.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;

public final class ProfileSetupActivityMembersInjector implements MembersInjector<ProfileSetupActivity> {
  private final Provider<VpnManager> vpnManagerProvider;

  private final Provider<AppPreferences> vpnSettingsProvider;

  private ProfileSetupActivityMembersInjector(
      Provider<VpnManager> vpnManagerProvider, Provider<AppPreferences> vpnSettingsProvider) {
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert vpnSettingsProvider != null;
    this.vpnSettingsProvider = vpnSettingsProvider;
  }

  public static MembersInjector<ProfileSetupActivity> create(
      Provider<VpnManager> vpnManagerProvider, Provider<AppPreferences> vpnSettingsProvider) {
    return new ProfileSetupActivityMembersInjector(vpnManagerProvider, vpnSettingsProvider);
  }

  @Override
  public final void injectMembers(ProfileSetupActivity instance) {
    // A null activity fails fast with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vpnManager = vpnManagerProvider.get();
    instance.vpnSettings = vpnSettingsProvider.get();
  }
}
