/*
 * Provides the app's shared objects: the Application passed to the constructor, a configured
 * Retrofit for a given base URL, preferences, a VPN manager and a usage view model.
 * provideRetrofit builds an OkHttp client with equal connect, read and write timeouts, checks the
 * base URL, adds a Gson converter and assembles a Retrofit from the builder's fields. The ApiCalls
 * factories call provideRetrofit, while ContextFactory and DashboardViewModelFactory read the
 * application field.
 */
package mms.com.mpw.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.Utils;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.infrastructure.VpnManagerImpl;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.usage.UsageViewModel;

public class AppModule {
  /**
   * Package-private so that ContextFactory and DashboardViewModelFactory can read it; the
   * constructor sets it once.
   */
  Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  /**
   * Builds a new client and a new Retrofit on every call. The API factories call this on each get.
   */
  @Singleton
  static Retrofit provideRetrofit(String baseUrl){
      // One value feeds all three timeouts; 15 seconds becomes 15000 ms, which passes every range
      // check below.
      int timeoutSec = 15;
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    long secs = timeoutSec;
      TimeUnit unit = TimeUnit.SECONDS;
      // Rejects a negative value, more than Integer.MAX_VALUE ms, and a positive value that rounds
      // down to 0 ms. The same checks repeat below for builder.readTimeout and builder.writeTimeout.
      if(secs < 0L) {
          throw new IllegalArgumentException("timeout < 0");
      } else if(unit == null) {
          throw new NullPointerException("unit == null");
      } else {
          // Example: 15 s gives 15000 ms, far below Integer.MAX_VALUE (2147483647), so the int
          // cast that follows loses nothing.
          long ms = unit.toMillis(secs);
          if(ms > Integer.MAX_VALUE) {
              throw new IllegalArgumentException("Timeout too large.");
          } else if(ms == 0L && secs > 0L) {
              throw new IllegalArgumentException("Timeout too small.");
          } else {
              builder.connectTimeout = (int)ms;
              long secs1 = timeoutSec;
              TimeUnit unit1 = TimeUnit.SECONDS;
              if(secs1 < 0L) {
                  throw new IllegalArgumentException("timeout < 0");
              } else if(unit1 == null) {
                  throw new NullPointerException("unit == null");
              } else {
                  long ms1 = unit1.toMillis(secs1);
                  if(ms1 > Integer.MAX_VALUE) {
                      throw new IllegalArgumentException("Timeout too large.");
                  } else if(ms1 == 0L && secs1 > 0L) {
                      throw new IllegalArgumentException("Timeout too small.");
                  } else {
                      builder.readTimeout = (int)ms1;
                      long secs2 = timeoutSec;
                      TimeUnit unit2 = TimeUnit.SECONDS;
                      if(secs2 < 0L) {
                          throw new IllegalArgumentException("timeout < 0");
                      } else if(unit2 == null) {
                          throw new NullPointerException("unit == null");
                      } else {
                          long ms2 = unit2.toMillis(secs2);
                          if(ms2 > Integer.MAX_VALUE) {
                              throw new IllegalArgumentException("Timeout too large.");
                          } else if(ms2 == 0L && secs2 > 0L) {
                              throw new IllegalArgumentException("Timeout too small.");
                          } else {
                              builder.writeTimeout = (int)ms2;
                              // The client is created only after all three timeouts are set on the
                              // builder, so it is built with all three values.
                              OkHttpClient httpClient = new OkHttpClient(builder);
                              Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                              // A null baseUrl is rejected here, before parsing. HttpUrl.parse
                              // returns null for text it cannot parse, and that null becomes an
                              // IllegalArgumentException just below.
                              Utils.checkNotNull(baseUrl, "baseUrl == null");
                              final HttpUrl httpUrl = HttpUrl.parse(baseUrl);
                              if (httpUrl == null)
                                  throw new IllegalArgumentException("Illegal URL: " + baseUrl);

                              // The last path segment is empty only when the URL ends in a slash.
                              // A path of /service/ gives the segments service and an empty string
                              // and passes, while /service gives just service and is rejected, so
                              // relative endpoint paths resolve under the base.
                              List<String> pathSegments = Utils.checkNotNull(httpUrl, "baseUrl == null").pathSegments;
                              if (!"".equals(pathSegments.get(pathSegments.size() - 1)))
                                  throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);

                              retrofitBuilder.baseUrl = httpUrl;

                              // The timed OkHttp client becomes the call factory that executes
                              // every request.
                              retrofitBuilder.callFactory = Utils.checkNotNull(Utils.checkNotNull(httpClient, "client == null"), "factory == null");

                              Gson gson = new Gson();

                              GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(gson);
                              // The Gson factory is appended to converterFactories, and that list
                              // is copied into the Retrofit below, so the order here is the order
                              // in which converters are tried.
                              retrofitBuilder.converterFactories.add(Utils.checkNotNull(gsonConverterFactory, "factory == null"));

                              if (retrofitBuilder.baseUrl == null)
                                  throw new IllegalStateException("Base URL required.");

                              okhttp3.Call.Factory callFactory = retrofitBuilder.callFactory;
                              if (callFactory == null)
                                  callFactory = new OkHttpClient();

                              Executor callbackExecutor = retrofitBuilder.callbackExecutor;
                              // When no executor was set, both the executor and the default
                              // adapter factory come from retrofitBuilder.platform.
                              if (callbackExecutor == null)
                                  callbackExecutor = retrofitBuilder.platform.defaultCallbackExecutor();

                              // The lists are copied, so the new Retrofit does not share retrofitBuilder's
                              // lists. The default adapter factory goes after any that were
                              // already added.
                              List adapterFactories = new ArrayList<>(retrofitBuilder.adapterFactories);
                              adapterFactories.add(retrofitBuilder.platform.defaultCallAdapterFactory(callbackExecutor));
                              ArrayList converterFactories = new ArrayList<>(retrofitBuilder.converterFactories);

                              // The result uses the timed client as its call factory and carries
                              // the converter list and the adapter list, with the platform default
                              // adapter placed last.
                              return new Retrofit(callFactory, retrofitBuilder.baseUrl, converterFactories, adapterFactories,
                                      callbackExecutor, retrofitBuilder.validateEagerly);
                          }
                      }
                  }
              }
          }
      }
  }

  @Singleton
  static AppPreferences provideAppPreferences(Context context){
    return new AppPreferences(context);
  }

  /**
   * Builds the VPN manager from the context, the stored preferences and the ApiCalls service; the
   * caller supplies all three.
   */
  @Singleton
  static VpnManager provideVpnManager(Context context, AppPreferences appPreferences,
          ApiCalls apiCalls){
    return new VpnManagerImpl(context, appPreferences, apiCalls);
  }

    /**
     * Takes no arguments and returns a new UsageViewModel on each call.
     */
    @Singleton
    static UsageViewModel provideUsageViewModel() {
        return new UsageViewModel();
    }
}
