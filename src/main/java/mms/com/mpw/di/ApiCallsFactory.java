/*
 * Same shape as the ads factory, but it yields ApiCalls. Each get builds a new Retrofit through
 * AppModule.provideRetrofit and creates the service from it, so no two calls share an instance.
 */
package mms.com.mpw.di;

import mms.com.mpw.retrofit.ApiCalls;

public final class ApiCallsFactory implements dagger.internal.Factory {

  private final AppModule module;

  private ApiCallsFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<ApiCalls> create(
      AppModule module) {
    return new ApiCallsFactory(
        module);
  }

  @Override
  public final Object get() {
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideRetrofit("https://api.example/service/").create(ApiCalls.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
