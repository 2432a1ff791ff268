/*
 * Dagger factory: create wraps an AppModule, and each get calls AppModule.provideRetrofit and
 * returns a newly created ApiCallsAds service.
 */
package mms.com.mpw.di;

import mms.com.mpw.retrofit.ApiCallsAds;

public final class ApiCallsAdsFactory implements dagger.internal.Factory {

  private final AppModule module;

  private ApiCallsAdsFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<ApiCallsAds> create(
      AppModule module) {
    return new ApiCallsAdsFactory(
        module);
  }

  @Override
  public final Object get() {
    // checkNotNull throws with this message instead of returning null.
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideRetrofit("https://api.example/service/").create(ApiCallsAds.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
