/*
 * Builds a VpnManager from three providers captured at creation. On each get it pulls a Context,
 * an AppPreferences and an ApiCalls, passes them in that order to AppModule's static
 * provideVpnManager, and rejects a null result. In the component this factory sits inside a
 * DoubleCheck, so its get runs once per component.
 */
package mms.com.mpw.di;

import android.content.Context;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.retrofit.ApiCalls;

/**
 * Supplies a VpnManager built from a context, preferences and API provider.
 */
public final class VpnManagerFactory implements dagger.internal.Factory<VpnManager> {

    private final AppModule module;
    private final Provider<Context> context;
    private final Provider<AppPreferences> appPreferences;
    private final Provider<ApiCalls> apiCalls;

    private VpnManagerFactory(
            AppModule module,
            Provider<Context> context,
            Provider<AppPreferences> appPreferences,
            Provider<ApiCalls> apiCalls) {
        // These asserts run only when assertions are enabled, so a null provider otherwise fails
        // later, inside get.
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert appPreferences != null;
        this.appPreferences = appPreferences;
        assert apiCalls != null;
        this.apiCalls = apiCalls;
    }

    /**
     * The component calls this once, passing its DoubleCheck-wrapped providers. The VpnManager
     * therefore shares the Context, AppPreferences and ApiCalls that the screens receive.
     */
    public static dagger.internal.Factory<VpnManager> create(
            AppModule module,
            Provider<Context> context,
            Provider<AppPreferences> appPreferences,
            Provider<ApiCalls> apiCalls) {
        return new VpnManagerFactory(
                module,
                context,
                appPreferences,
                apiCalls);
    }

    /**
     * All three dependencies are read from their providers on every call, and a new VpnManagerImpl
     * is built each time. Whether those dependencies are shared depends on each provider.
     */
    @Override
    public final VpnManager get() {
        // The three gets run before provideVpnManager, in argument order. If any of them throws,
        // the exception propagates and the wrapping DoubleCheck caches nothing, so the next get
        // tries again.
        return dagger.internal.Preconditions.checkNotNull(
                AppModule.provideVpnManager(
                        context.get(),
                        appPreferences.get(),
                        apiCalls.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
