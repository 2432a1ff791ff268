package mms.com.mpw.promotions;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.retrofit.ApiCallsAds;

/**
 * Fills PromotionsDaysActivity's networkMonitor, apiCalls and deviceInfo fields from the three
 * providers.
 */
public final class PromotionsDaysActivity_MembersInjector implements dagger.MembersInjector {
    private final Provider<VpnManager> networkInfoProvider;

    private final Provider<ApiCallsAds> apiCallsProvider;

    private final Provider<AppPreferences> prefsProvider;

    private PromotionsDaysActivity_MembersInjector(
            Provider<VpnManager> networkInfoProvider,
            Provider<ApiCallsAds> apiCallsProvider,
            Provider<AppPreferences> prefsProvider) {
        // The null checks run only with assertions enabled. Without them, a null provider fails
        // later, on the first injection.
        assert networkInfoProvider != null;
        this.networkInfoProvider = networkInfoProvider;
        assert apiCallsProvider != null;
        this.apiCallsProvider = apiCallsProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static dagger.MembersInjector<PromotionsDaysActivity> create(
            Provider<VpnManager> networkInfoProvider,
            Provider<ApiCallsAds> apiCallsProvider,
            Provider<AppPreferences> prefsProvider) {
        return new PromotionsDaysActivity_MembersInjector(
                networkInfoProvider, apiCallsProvider, prefsProvider);
    }

    @Override
    public final void injectMembers(Object o) {
        PromotionsDaysActivity instance = (PromotionsDaysActivity) o;
        // Casting null succeeds, so a null instance still reaches this check and fails with a
        // clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so every instance receives whatever the provider
        // returns at that moment.
        instance.networkMonitor = networkInfoProvider.get();
        instance.apiCalls = apiCallsProvider.get();
        instance.deviceInfo = prefsProvider.get();
    }
}
