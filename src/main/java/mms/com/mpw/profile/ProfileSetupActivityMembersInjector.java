package mms.com.mpw.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;

public final class ProfileSetupActivityMembersInjector implements MembersInjector<ProfileSetupActivity> {
  private final Provider<VpnManager> networkMonitorProvider;

  private final Provider<AppPreferences> deviceInfoProvider;

  /**
   * The asserts check only with assertions enabled; otherwise a null provider surfaces at the
   * first injection.
   */
  private ProfileSetupActivityMembersInjector(
      Provider<VpnManager> networkMonitorProvider, Provider<AppPreferences> deviceInfoProvider) {
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<ProfileSetupActivity> create(
      Provider<VpnManager> networkMonitorProvider, Provider<AppPreferences> deviceInfoProvider) {
    return new ProfileSetupActivityMembersInjector(networkMonitorProvider, deviceInfoProvider);
  }

  @Override
  public final void injectMembers(ProfileSetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The null check above runs first, so a rejected call sets neither field. Each field comes
    // from a fresh get().
    instance.vpnManager = networkMonitorProvider.get();
    instance.vpnSettings = deviceInfoProvider.get();
  }
}
