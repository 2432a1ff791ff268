/*
 * Holds only the context and ApiCalls that SignupActivity and ActivateCallback read directly; the
 * presenter sends no requests itself.
 */
package mms.com.mpw.signup;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

import mms.com.mpw.retrofit.ApiCalls;

public final class SignupPresenter extends MvpBasePresenter<SignupContract.View> implements
        SignupContract.Presenter {

  ApiCalls apiCalls;
  Context context;

  @Inject SignupPresenter(Context context, ApiCalls apiCalls) {
    this.context = context;
    this.apiCalls = apiCalls;
  }
}
