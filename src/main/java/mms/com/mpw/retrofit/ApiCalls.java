/*
 * Declares the POST endpoints the app calls on its licensing server. Retrofit builds the
 * implementation from these annotations, and each method returns an unstarted Call that the caller
 * runs with enqueue or execute.
 */
package mms.com.mpw.retrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import mms.com.mpw.network.ActivateRequest;
import mms.com.mpw.network.ActivateResponse;
import mms.com.mpw.network.GetFaqRequest;
import mms.com.mpw.network.GetFaqResponse;
import mms.com.mpw.network.GetFaqResponseDate;
import mms.com.mpw.network.GetRoamingCostRequest;
import mms.com.mpw.network.GetRoamingCostResponse;
import mms.com.mpw.network.GetSkuListRequest;
import mms.com.mpw.network.GetSkuListResponse;
import mms.com.mpw.network.LicenseStatusRequest;
import mms.com.mpw.network.LicenseStatusResponse;
import mms.com.mpw.network.PrepareTxRequest;
import mms.com.mpw.network.PrepareTxResponse;
import mms.com.mpw.network.ProcessTxRequest;
import mms.com.mpw.network.ProcessTxResponse;
import mms.com.mpw.network.VerifyTxRequest;
import mms.com.mpw.network.VerifyTxResponse;

public interface ApiCalls {

  @POST("status")
  Call<LicenseStatusResponse> checkLicenseStatus(@Body LicenseStatusRequest request);

  @POST("activate")
  Call<ActivateResponse> activate(@Body ActivateRequest request);

  @POST("getFaq")
  Call<GetFaqResponse> getFaq(@Body GetFaqRequest request);

  /**
   * getFaq and getFaqDate take the same request type but return different response types, so one
   * GetFaqRequest can feed either endpoint.
   */
  @POST("getFaqDate")
  Call<GetFaqResponseDate> getFaqDate(@Body GetFaqRequest request);

  @POST("getRoamingCost")
  Call<GetRoamingCostResponse> getRoamingCost(@Body GetRoamingCostRequest request);

  @POST("getSkuList")
  Call<GetSkuListResponse> getSkuList(@Body GetSkuListRequest request);

  @POST("prepareTx")
  Call<PrepareTxResponse> prepareTx(@Body PrepareTxRequest request);

  /**
   * The URL comes from the annotation, not the method name, so verifyTx posts to
   * verifyTxSignature.
   */
  @POST("verifyTxSignature")
  Call<VerifyTxResponse> verifyTx(@Body VerifyTxRequest request);

  @POST("processTx")
  Call<ProcessTxResponse> processTx(@Body ProcessTxRequest request);
}
