/*
 * Declares two POST endpoints that both send an AdsRequest body and both parse the reply as
 * AdsResponse.
 */
package mms.com.mpw.retrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import mms.com.mpw.network.AdsRequest;
import mms.com.mpw.network.AdsResponse;

public interface ApiCallsAds {

  @POST("ads")
  Call<AdsResponse> adWatchedRequest(@Body AdsRequest request);

  @POST("status")
  Call<AdsResponse> adsStatus(@Body AdsRequest request);

}
