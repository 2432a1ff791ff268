/*
 * Fills SignupActivity's three @Inject fields from Dagger providers. create builds the injector,
 * and each injectMembers call asks every provider again and assigns the results.
 */
package mms.com.mpw.signup;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.retrofit.ApiCalls;

public final class SignupActivity_MembersInjector
    implements dagger.MembersInjector<SignupActivity> {
  private final Provider<ApiCalls> apiCallsProvider;
  private final Provider<VpnManager> vpnManagerProvider;
  private final Provider<AppPreferences> profileStatusProvider;

  private SignupActivity_MembersInjector(
      Provider<ApiCalls> apiCallsProvider,
      Provider<VpnManager> vpnManagerProvider,
      Provider<AppPreferences> profileStatusProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert apiCallsProvider != null;
    this.apiCallsProvider = apiCallsProvider;
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert profileStatusProvider != null;
    this.profileStatusProvider = profileStatusProvider;
  }

  public static dagger.MembersInjector<SignupActivity> create(
      Provider<ApiCalls> apiCallsProvider,
      Provider<VpnManager> vpnManagerProvider,
      Provider<AppPreferences> profileStatusProvider) {
    return new SignupActivity_MembersInjector(
        apiCallsProvider, vpnManagerProvider, profileStatusProvider);
  }

  @Override
  public final void injectMembers(SignupActivity instance) {
    // A null activity fails at once with a clear message rather than at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get() returns a new or a shared instance depends on the scope the provider was
    // bound with.
    instance.apiCalls = apiCallsProvider.get();
    instance.vpnManager = vpnManagerProvider.get();
    instance.profileStatus = profileStatusProvider.get();
  }
}
