/*
 * Supplies a DevNewFeatureDashboardActivity's vpnManager field through Dagger's MembersInjector
 * interface. The factory method keeps the provider, and each injectMembers call writes the
 * provider's current value into the activity.
 */
package mms.com.mpw.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.VpnManager;

public final class DevNewFeatureDashboardActivityMembersInjector implements MembersInjector<DevNewFeatureDashboardActivity> {
  private final Provider<VpnManager> vpnManagerProvider;

  private DevNewFeatureDashboardActivityMembersInjector(Provider<VpnManager> vpnManagerProvider) {
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
  }

  public static MembersInjector<DevNewFeatureDashboardActivity> create(Provider<VpnManager> vpnManagerProvider) {
      return new DevNewFeatureDashboardActivityMembersInjector(vpnManagerProvider);
  }

  @Override
  public void injectMembers(DevNewFeatureDashboardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs on every call, so injecting the same activity twice overwrites the field with whatever
    // the provider returns the second time.
    instance.vpnManager = vpnManagerProvider.get();
  }
}
