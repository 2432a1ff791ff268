package mms.com.mpw.di;

import mms.com.mpw.usage.UsageViewModel;

public final class UsageStatsFactory implements dagger.internal.Factory<UsageViewModel> {

    private final AppModule module;

    private UsageStatsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<UsageViewModel> create(AppModule module) {
        return new UsageStatsFactory(module);
    }

    /**
     * Returns a new UsageViewModel on every get and reads no module state.
     */
    @Override
    public final UsageViewModel get() {
        return dagger.internal.Preconditions.checkNotNull(
                AppModule.provideUsageStats(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
