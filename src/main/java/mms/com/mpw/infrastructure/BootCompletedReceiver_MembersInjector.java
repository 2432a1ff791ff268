/*
 * Fills the vpnManager field of a BootCompletedReceiver from a VpnManager provider fixed at
 * creation. The component passes its DoubleCheck-wrapped provider, so each receiver gets the same
 * VpnManager as the screens and services.
 */
package mms.com.mpw.infrastructure;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BootCompletedReceiver.vpnManager to a VpnManager from the provider. A null receiver
 * throws NullPointerException.
 */
public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<VpnManager> provider;

  private BootCompletedReceiver_MembersInjector(Provider<VpnManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BootCompletedReceiver> create(Provider<VpnManager> provider) {
    return new BootCompletedReceiver_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    // Checked before get, so a null receiver fails without triggering a VpnManager build.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether this instance is shared.
    instance.vpnManager = provider.get();
  }
}
