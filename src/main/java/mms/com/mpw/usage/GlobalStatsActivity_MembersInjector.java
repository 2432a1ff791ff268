/*
 * Sets a GlobalStatsActivity's statsRepository field from the AppPreferences provider given to
 * create(), rejecting a null activity.
 */
package mms.com.mpw.usage;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;

public final class GlobalStatsActivity_MembersInjector implements dagger.MembersInjector<GlobalStatsActivity> {

    private final Provider<AppPreferences> provider;


    public static dagger.MembersInjector<GlobalStatsActivity> create(final Provider<AppPreferences> provider) {
        return new GlobalStatsActivity_MembersInjector(provider);
    }

    @Override
    public final void injectMembers(final GlobalStatsActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every injection, so whether activities share one
            // instance depends on the provider's scope.
            activity.statsRepository = this.provider.get();
        }
    }

    private GlobalStatsActivity_MembersInjector(final Provider<AppPreferences> provider) {
        // The assert checks only when assertions are enabled; otherwise a null provider fails
        // later at get().
        assert provider != null;
        this.provider = provider;
    }
}
