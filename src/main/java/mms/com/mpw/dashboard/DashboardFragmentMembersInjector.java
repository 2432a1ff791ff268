/*
 * Fills a DashboardFragment's injectable fields through Dagger's MembersInjector interface. create
 * stores one provider per field, and each injectMembers call asks both providers for a value and
 * writes it straight into the fragment's apiCalls and viewModel fields. Those fields must
 * therefore stay visible to this package.
 */
package mms.com.mpw.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.retrofit.ApiCalls;

public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<ApiCalls> apiCallsProvider;

  private final Provider<DashboardViewModel> viewModelProvider;

  private DashboardFragmentMembersInjector(Provider<ApiCalls> apiCallsProvider, Provider<DashboardViewModel> viewModelProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, when injectMembers calls get on it.
    assert apiCallsProvider != null;
    this.apiCallsProvider = apiCallsProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DashboardFragment> create(Provider<ApiCalls> apiCallsProvider, Provider<DashboardViewModel> viewModelProvider) {
      return new DashboardFragmentMembersInjector(apiCallsProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // A null fragment fails at once, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiCalls = apiCallsProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
