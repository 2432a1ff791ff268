/*
 * Gives a ConnectionChangeReceiver its VpnManager by calling the provider stored at creation. With
 * the component's DoubleCheck provider, every receiver instance and every other injected type
 * share that one VpnManager.
 */
package mms.com.mpw.infrastructure;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ConnectionChangeReceiver.vpnManager to a VpnManager from the provider. A null
 * receiver throws NullPointerException.
 */
public final class ConnectionChangeReceiver_MembersInjector
    implements MembersInjector<ConnectionChangeReceiver> {
  private final Provider<VpnManager> provider;

  private ConnectionChangeReceiver_MembersInjector(Provider<VpnManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ConnectionChangeReceiver> create(
      Provider<VpnManager> provider) {
    return new ConnectionChangeReceiver_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ConnectionChangeReceiver instance) {
    // Runs before provider.get, so a null receiver throws without building or fetching a
    // VpnManager.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether this instance is shared.
    instance.vpnManager = provider.get();
  }
}
