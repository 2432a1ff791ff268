/*
 * Sets a UsageFragment's viewModel from the UsageViewModel provider given to create(), rejecting a
 * null fragment.
 */
package mms.com.mpw.usage;

import javax.inject.Provider;

public final class UsageFragment_MembersInjector implements dagger.MembersInjector<UsageFragment> {

    private final Provider<UsageViewModel> provider;

    public static dagger.MembersInjector<UsageFragment> create(final Provider<UsageViewModel> provider) {
        return new UsageFragment_MembersInjector(provider);
    }

    @Override
    public final void injectMembers(final UsageFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so repeated injection may yield a
            // different view model depending on its scope.
            fragment.viewModel = this.provider.get();
        }
    }

    private UsageFragment_MembersInjector(final Provider<UsageViewModel> provider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // get().
        assert provider != null;
        this.provider = provider;
    }
}
