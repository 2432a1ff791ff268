package mms.com.mpw.retrofit;

import d.b.a_2;
import d.b.o;
import remote.call.b_2;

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

  @o(a = "status")
  b_2<LicenseStatusResponse> checkLicenseStatus(@a_2 LicenseStatusRequest request);

  @o(a = "activate")
  b_2<ActivateResponse> activate(@a_2 ActivateRequest request);

  @o(a = "getFaq")
  b_2<GetFaqResponse> getFaq(@a_2 GetFaqRequest request);

  @o(a = "getFaqDate")
  b_2<GetFaqResponseDate> getFaqDate(@a_2 GetFaqRequest request);

  @o(a = "getRoamingCost")
  b_2<GetRoamingCostResponse> getRoamingCost(@a_2 GetRoamingCostRequest request);

  @o(a = "getSkuList")
  b_2<GetSkuListResponse> getSkuList(@a_2 GetSkuListRequest request);

  @o(a = "prepareTx")
  b_2<PrepareTxResponse> prepareTx(@a_2 PrepareTxRequest request);

  @o(a = "verifyTxSignature")
  b_2<VerifyTxResponse> verifyTx(@a_2 VerifyTxRequest request);

  @o(a = "processTx")
  b_2<ProcessTxResponse> processTx(@a_2 ProcessTxRequest request);
}
