package mms.com.mpw.di;

import android.content.Context;

public final class ContextFactory implements a.a.b_2<Context> {

  private final AppModule module;

  private ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.a.b_2<Context> create(AppModule module) {
    return new ContextFactory(module);
  }

  /**
   * Returns the module's Application, so the Context provided is the application context.
   */
  @Override
  public final Context get() {
    return a.a.c_2.a(
        module.application, "Cannot return null from a non-@Nullable @Provides method");
  }
}
