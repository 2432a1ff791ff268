/*
 * RoboSpice service that runs the SDK's network requests through Retrofit, using a Gson converter
 * extended with a custom ServiceSetting deserializer and a type adapter factory. The endpoint
 * comes from string resources, request logging is turned off, the network check is replaced by
 * ServiceNetworkChecker, and MobileService is registered as the Retrofit interface when the
 * service is created.
 */
package com.jalmelor.pwfvpnsdk;

import com.google.gson.GsonBuilder;
import com.octo.android.robospice.networkstate.NetworkStateChecker;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.jalmelor.pwfvpnsdk.services.MobileService;
import com.jalmelor.pwfvpnsdk.services.ServiceSettingDeserializer;
import com.jalmelor.pwfvpnsdk.services.ServiceTypeAdapterFactory;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;

import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class PwfRetrofitSpiceService extends RetrofitGsonSpiceService {

    @Override
    protected Converter createConverter() {
        // Both registrations sit on one Gson instance, so every response body this converter
        // parses goes through them.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(
                        GetServicesResponse.ServiceSetting.class,
                        new ServiceSettingDeserializer()
        ).registerTypeAdapterFactory(
                        new ServiceTypeAdapterFactory()
        );

        return new GsonConverter(gsonBuilder.create());
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        // LogLevel.NONE keeps requests and responses out of the log.
        return new RestAdapter.Builder()
                .setEndpoint(getServerUrl())
                .setConverter(getConverter())
                .setLogLevel(RestAdapter.LogLevel.NONE);
    }

    @Override
    protected NetworkStateChecker getNetworkStateChecker() {
        return new ServiceNetworkChecker(this);
    }

    @Override
    protected String getServerUrl() {
        String serverUrl;
        // the build type is fixed at compile time, so only the production URL is used
        if ("release".equals("debug")) {
            serverUrl = getString(R.string.dev_base_url);
        }
        else if ("release".equals("qa")) {
            serverUrl = getString(R.string.qa_base_url);
        }
        else {
            serverUrl = getString(R.string.prod_base_url);
        }

        return serverUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MobileService is the only interface this service registers, so requests for other
        // Retrofit interfaces are not served here.
        addRetrofitInterface(MobileService.class);
    }
}
