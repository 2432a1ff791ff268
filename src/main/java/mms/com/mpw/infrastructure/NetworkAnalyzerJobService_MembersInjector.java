/*
 * Dagger members injector that fills NetworkAnalyzerJobService's vpnManager field from a provider.
 * create builds the injector, and injectMembers must run on a live service before vpnManager is
 * used.
 */
package mms.com.mpw.infrastructure;

import javax.inject.Provider;

public final class NetworkAnalyzerJobService_MembersInjector implements dagger.MembersInjector<NetworkAnalyzerJobService> {

    private final Provider<VpnManager> vpnManagerProvider;

    private NetworkAnalyzerJobService_MembersInjector(Provider<VpnManager> vpnManagerProvider) {
        assert vpnManagerProvider != null;
        this.vpnManagerProvider = vpnManagerProvider;
    }

    @Override
    public void injectMembers(NetworkAnalyzerJobService networkAnalyzerJobService) {
        if (networkAnalyzerJobService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether services share one VpnManager depends on
        // the provider's scope.
        networkAnalyzerJobService.vpnManager = vpnManagerProvider.get();
    }

    public static dagger.MembersInjector<NetworkAnalyzerJobService> create(Provider<VpnManager> vpnManagerProvider) {
        return new NetworkAnalyzerJobService_MembersInjector(vpnManagerProvider);
    }
}
