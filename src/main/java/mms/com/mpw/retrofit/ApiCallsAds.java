package mms.com.mpw.retrofit;

import d.b.a_2;
import d.b.o;
import remote.call.b_2;

import mms.com.mpw.network.AdsRequest;
import mms.com.mpw.network.AdsResponse;

public interface ApiCallsAds {

  @o(a = "ads")
  b_2<AdsResponse> adWatchedRequest(@a_2 AdsRequest request);

  @o(a = "status")
  b_2<AdsResponse> adsStatus(@a_2 AdsRequest request);

}
