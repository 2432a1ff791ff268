/*
 * Dagger members injector that fills LoginActivity's apiCalls and session fields from two
 * providers. createPresenter requests injection through the app component before it builds its
 * presenter.
 */
package mms.com.mpw.login;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.retrofit.ApiCalls;

public final class LoginActivity_MembersInjector implements dagger.MembersInjector<LoginActivity> {

    private final Provider<ApiCalls> apiCallsProvider;
    private final Provider<AppPreferences> sessionProvider;

    private LoginActivity_MembersInjector(Provider<ApiCalls> apiCallsProvider,
                                          Provider<AppPreferences> sessionProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider surfaces
        // as a NullPointerException at the first injection.
        assert apiCallsProvider != null;
        this.apiCallsProvider = apiCallsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(LoginActivity loginActivity) {
        if (loginActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // apiCalls must be set here before createPresenter builds the presenter, because the
        // presenter copies the reference at construction.
        loginActivity.apiCalls = apiCallsProvider.get();
        loginActivity.session = sessionProvider.get();
    }

    public static dagger.MembersInjector<LoginActivity> create(Provider<ApiCalls> apiCallsProvider,
                                                Provider<AppPreferences> sessionProvider) {
        return new LoginActivity_MembersInjector(apiCallsProvider, sessionProvider);
    }
}
