package mms.com.mpw.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;

/**
 * Injects two fields of NewDashboardActivity, each from its own provider, on every injectMembers
 * call.
 */
public final class NewDashboardActivityMembersInjector implements MembersInjector<NewDashboardActivity> {
  private final Provider<VpnManager> infrastructureProvider;

  private final Provider<AppPreferences> sessionProvider;

  private NewDashboardActivityMembersInjector(Provider<VpnManager> infrastructureProvider, Provider<AppPreferences> sessionProvider) {
    assert infrastructureProvider != null;
    this.infrastructureProvider = infrastructureProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<NewDashboardActivity> create(Provider<VpnManager> infrastructureProvider, Provider<AppPreferences> sessionProvider) {
      return new NewDashboardActivityMembersInjector(infrastructureProvider, sessionProvider);
  }

  @Override
  public void injectMembers(NewDashboardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // vpnSettings receives the VpnManager and vpnController receives the AppPreferences. The field
    // names do not follow the types, so both field types must match these providers.
    instance.vpnSettings = infrastructureProvider.get();
    instance.vpnController = sessionProvider.get();
  }
}
