/*
 * Turns a Context provider into AppPreferences: each get passes the provider's current Context to
 * AppModule's static provideAppPreferences and rejects a null result. The component wraps this
 * factory in DoubleCheck, so within one component get runs once and every injector shares that
 * first AppPreferences.
 */
package mms.com.mpw.di;

import android.content.Context;

import javax.inject.Provider;

import mms.com.mpw.infrastructure.AppPreferences;

public final class AppPreferencesFactory implements dagger.internal.Factory {


  private final AppModule module;
  private final Provider<Context> context;

  private AppPreferencesFactory(AppModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  public static dagger.internal.Factory<AppPreferences> create(
      AppModule module, Provider<Context> context) {
    return new AppPreferencesFactory(module, context);
  }

  /**
   * Takes the Context from its provider on every get and builds a new AppPreferences. Nothing is
   * kept between calls.
   */
  @Override
  public final Object get() {
    // Throws NullPointerException with this message if provideAppPreferences returns null, so a
    // null never reaches a caller.
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideAppPreferences(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
