package mms.com.mpw.signup;

import android.content.Context;

import com.c.a.a.d_2;

import javax.inject.Inject;

import mms.com.mpw.retrofit.ApiCalls;

public final class SignupPresenter extends d_2<SignupContract.View> implements
        SignupContract.Presenter {

  ApiCalls apiCalls;
  Context context;

  @Inject SignupPresenter(Context context, ApiCalls apiCalls) {
    this.context = context;
    this.apiCalls = apiCalls;
  }
}
