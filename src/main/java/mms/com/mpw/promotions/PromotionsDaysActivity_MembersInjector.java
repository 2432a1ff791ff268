/*
 * Copies three dependencies from Dagger providers into the package-visible fields of a
 * PromotionsDaysActivity. The static create factory binds the providers once. Each injectMembers
 * call then asks every provider for a value and writes it straight into the given activity, so the
 * activity must not read these fields until injection has run.
 */
package mms.com.mpw.promotions;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.retrofit.ApiCallsAds;

public final class PromotionsDaysActivity_MembersInjector implements dagger.MembersInjector {
    private final Provider<VpnManager> networkMonitorProvider;

    private final Provider<ApiCallsAds> apiCallsProvider;

    private final Provider<AppPreferences> deviceInfoProvider;

    private PromotionsDaysActivity_MembersInjector(
            Provider<VpnManager> networkMonitorProvider,
            Provider<ApiCallsAds> apiCallsProvider,
            Provider<AppPreferences> deviceInfoProvider) {
        // These asserts only fire when the JVM runs with assertions enabled; otherwise a null
        // provider is stored and fails later at get().
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
        assert apiCallsProvider != null;
        this.apiCallsProvider = apiCallsProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static dagger.MembersInjector<PromotionsDaysActivity> create(
            Provider<VpnManager> networkMonitorProvider,
            Provider<ApiCallsAds> apiCallsProvider,
            Provider<AppPreferences> deviceInfoProvider) {
        return new PromotionsDaysActivity_MembersInjector(
                networkMonitorProvider, apiCallsProvider, deviceInfoProvider);
    }

    @Override
    public final void injectMembers(Object o) {
        // The cast runs before the null check, so a null reference passes the cast and reaches the
        // explicit exception, while an object of another type throws ClassCastException here.
        PromotionsDaysActivity instance = (PromotionsDaysActivity) o;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.networkMonitor = networkMonitorProvider.get();
        instance.apiCalls = apiCallsProvider.get();
        instance.deviceInfo = deviceInfoProvider.get();
    }
}
