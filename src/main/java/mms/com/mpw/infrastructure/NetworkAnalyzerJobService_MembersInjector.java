package mms.com.mpw.infrastructure;

import javax.inject.Provider;

public final class NetworkAnalyzerJobService_MembersInjector implements a.a_2<NetworkAnalyzerJobService> {

    private final Provider<VpnManager> analyzerProvider;

    private NetworkAnalyzerJobService_MembersInjector(Provider<VpnManager> analyzerProvider) {
        assert analyzerProvider != null;
        this.analyzerProvider = analyzerProvider;
    }

    @Override
    public void a(NetworkAnalyzerJobService networkAnalyzerJobService) {
        if (networkAnalyzerJobService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        networkAnalyzerJobService.vpnManager = analyzerProvider.get();
    }

    public static a.a_2<NetworkAnalyzerJobService> create(Provider<VpnManager> analyzerProvider) {
        return new NetworkAnalyzerJobService_MembersInjector(analyzerProvider);
    }
}
