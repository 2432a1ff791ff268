package mms.com.mpw.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;

public final class DevProfileActivityMembersInjector implements MembersInjector<DevProfileActivity> {
  private final Provider<VpnManager> networkMonitorProvider;

  private final Provider<AppPreferences> deviceInfoProvider;

  /**
   * Asserts run only when assertions are enabled; otherwise a null provider goes unnoticed until
   * the first injection calls get().
   */
  private DevProfileActivityMembersInjector(
      Provider<VpnManager> networkMonitorProvider, Provider<AppPreferences> deviceInfoProvider) {
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<DevProfileActivity> create(
      Provider<VpnManager> networkMonitorProvider, Provider<AppPreferences> deviceInfoProvider) {
    return new DevProfileActivityMembersInjector(networkMonitorProvider, deviceInfoProvider);
  }

  @Override
  public final void injectMembers(DevProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so the activity holds whatever instance the provider
    // returns at that moment.
    instance.vpnController = networkMonitorProvider.get();
    instance.profileSettings = deviceInfoProvider.get();
  }
}
