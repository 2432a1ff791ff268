/*
 * Injects only a NewDashboardFragment's apiCalls field. create wraps the provider, and
 * injectMembers rejects a null fragment with a NullPointerException before assigning the
 * provider's value.
 */
package mms.com.mpw.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import mms.com.mpw.retrofit.ApiCalls;

public final class NewDashboardFragmentMembersInjector implements MembersInjector<NewDashboardFragment> {
  private final Provider<ApiCalls> apiCallsProvider;

  private NewDashboardFragmentMembersInjector(Provider<ApiCalls> apiCallsProvider) {
    // With assertions disabled a null provider passes here and fails only when injectMembers calls
    // get.
    assert apiCallsProvider != null;
    this.apiCallsProvider = apiCallsProvider;
  }

  public static MembersInjector<NewDashboardFragment> create(Provider<ApiCalls> apiCallsProvider) {
      return new NewDashboardFragmentMembersInjector(apiCallsProvider);
  }

  @Override
  public void injectMembers(NewDashboardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiCalls = apiCallsProvider.get();
  }
}
