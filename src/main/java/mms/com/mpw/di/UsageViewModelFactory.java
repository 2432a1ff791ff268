/*
 * Supplies UsageViewModel by calling AppModule's no-argument static provideUsageViewModel and
 * rejecting a null result. The component wraps it in DoubleCheck, so all UsageFragments injected
 * by one component share one view model.
 */
package mms.com.mpw.di;

import mms.com.mpw.usage.UsageViewModel;

public final class UsageViewModelFactory implements dagger.internal.Factory<UsageViewModel> {

    private final AppModule module;

    private UsageViewModelFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<UsageViewModel> create(AppModule module) {
        return new UsageViewModelFactory(module);
    }

    /**
     * Returns a new UsageViewModel on every get and reads no module state.
     */
    @Override
    public final UsageViewModel get() {
        return dagger.internal.Preconditions.checkNotNull(
                AppModule.provideUsageViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
