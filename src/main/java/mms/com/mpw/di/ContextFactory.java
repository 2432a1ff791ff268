/*
 * Dagger factory that supplies a Context: get returns the Application stored in the AppModule
 * passed to create, and throws instead of returning null when that field is null.
 */
package mms.com.mpw.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {

  private final AppModule module;

  private ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }

  @Override
  public final Context get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.application, "Cannot return null from a non-@Nullable @Provides method");
  }
}
