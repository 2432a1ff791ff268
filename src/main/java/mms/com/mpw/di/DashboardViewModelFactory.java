/*
 * Dagger factory for DashboardViewModel. Each get builds a new view model that starts in the
 * stateOff VPN state, with a null second argument and the module's Application, so callers never
 * share an instance.
 */
package mms.com.mpw.di;

import mms.com.mpw.dashboard.DashboardViewModel;

public final class DashboardViewModelFactory implements dagger.internal.Factory<DashboardViewModel> {

  private final AppModule module;

  private DashboardViewModelFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<DashboardViewModel> create(AppModule module) {

    return new DashboardViewModelFactory(module);
  }

  @Override
  public final DashboardViewModel get() {
    return dagger.internal.Preconditions.checkNotNull(
        new DashboardViewModel(DashboardViewModel.VpnStateCode.stateOff, null, module.application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
