/*
 * Retrofit interface: each method is a GET whose @Query parameters become URL query pairs, and
 * each returns the parsed reply as a BaseResponse subtype. Most calls carry the app id, email,
 * password and device id.
 */
package com.jalmelor.pwfvpnsdk.services;

import com.jalmelor.pwfvpnsdk.services.pojo.AndroidConfigResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.EncryptPasswordResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.ProfileResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SerialResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The SDK backend's calls, made synchronously on the request threads.
 */
public interface MobileService {

    /**
     * Its reply holds the password in the encrypted form that the account calls then send.
     */
    @GET("/encryptPassword")
    EncryptPasswordResponse encryptPassword(@Query("appid") String appId, @Query("email") String email, @Query("password") String password);

    /**
     * The reply's device list and limit are what ProfileRequestHelper checks.
     */
    @GET("/profile")
    ProfileResponse profile(@Query("email") String email, @Query("password") String password, @Query("devid") String devUuid, @Query("appid") String appId);

    @GET("/register")
    BaseResponse register(@Query("appid") String appId, @Query("email") String email, @Query("password") String password, @Query("devid") String devUuid, @Query("model") String model);

    @GET("/getSerial")
    SerialResponse getSerial(@Query("appid") String appId, @Query("email") String email, @Query("password") String password, @Query("devid") String devUuid);

    /**
     * Takes only the app id, so it needs no account.
     */
    @GET("/initReconnect")
    InitReconnectResponse initReconnect(@Query("appid") String appId);

    /**
     * Sends no password, unlike the other account calls.
     */
    @GET("/getServices")
    GetServicesResponse getServices(@Query("appid") String appId, @Query("email") String email, @Query("devid") String devUuid);

    /**
     * query is the whole query string, "?appid=..", sent as it is.
     */
    @GET("/setServices{query}")
    BaseResponse setServices(@Path(value = "query", encode = false) String query);

    /**
     * type and host are sent as given; the reply's Glossary holds a hostname, username and
     * password.
     */
    @GET("/config")
    AndroidConfigResponse config(@Query("appid") String appId, @Query("email") String email, @Query("password") String password, @Query("devid") String devUuid, @Query("type") int type, @Query("host") String hostName);

    /**
     * Also needs the account serial, and the period as spanUnit and span.
     */
    @GET("/usage")
    UsageResponse usage(@Query("appid") String appId, @Query("email") String email, @Query("password") String password, @Query("devid") String devUuid, @Query("serial") String serial, @Query("unit") String spanUnit, @Query("span") int span);
}
