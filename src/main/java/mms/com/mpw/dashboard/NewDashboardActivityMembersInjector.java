/*
 * Dagger member injection for NewDashboardActivity. Two providers captured at creation feed the
 * activity's vpnManager and appPreferences fields, which are assigned directly, in that order,
 * each time injectMembers runs.
 */
package mms.com.mpw.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;

public final class NewDashboardActivityMembersInjector implements MembersInjector<NewDashboardActivity> {
  private final Provider<VpnManager> vpnManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private NewDashboardActivityMembersInjector(Provider<VpnManager> vpnManagerProvider, Provider<AppPreferences> appPreferencesProvider) {
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<NewDashboardActivity> create(Provider<VpnManager> vpnManagerProvider, Provider<AppPreferences> appPreferencesProvider) {
      return new NewDashboardActivityMembersInjector(vpnManagerProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(NewDashboardActivity instance) {
    // Checked before both assignments, so a null activity throws without querying either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vpnManager = vpnManagerProvider.get();
    // Assigned after vpnManager; if that provider's get throws, this field stays untouched.
    instance.appPreferences = appPreferencesProvider.get();
  }
}
