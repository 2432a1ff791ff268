package mms.com.mpw.infrastructure;

import javax.inject.Provider;

public final class NetworkAnalyzerJobService_MembersInjector implements dagger.MembersInjector<NetworkAnalyzerJobService> {

    private final Provider<VpnManager> analyzerProvider;

    private NetworkAnalyzerJobService_MembersInjector(Provider<VpnManager> analyzerProvider) {
        assert analyzerProvider != null;
        this.analyzerProvider = analyzerProvider;
    }

    @Override
    public void injectMembers(NetworkAnalyzerJobService networkAnalyzerJobService) {
        if (networkAnalyzerJobService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        networkAnalyzerJobService.vpnManager = analyzerProvider.get();
    }

    public static dagger.MembersInjector<NetworkAnalyzerJobService> create(Provider<VpnManager> analyzerProvider) {
        return new NetworkAnalyzerJobService_MembersInjector(analyzerProvider);
    }
}
