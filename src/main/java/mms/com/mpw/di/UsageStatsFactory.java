package mms.com.mpw.di;

import mms.com.mpw.usage.UsageViewModel;

public final class UsageStatsFactory implements a.a.b_2<UsageViewModel> {

    private final AppModule module;

    private UsageStatsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.b_2<UsageViewModel> create(AppModule module) {
        return new UsageStatsFactory(module);
    }

    /**
     * Returns a new UsageViewModel on every get and reads no module state.
     */
    @Override
    public final UsageViewModel get() {
        return a.a.c_2.a(
                AppModule.provideUsageStats(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
