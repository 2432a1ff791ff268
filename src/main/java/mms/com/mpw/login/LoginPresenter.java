/*
 * Mosby presenter that only carries the application context and ApiCalls; LoginActivity and
 * LoginCallback read both fields directly and drive the login logic themselves.
 */
package mms.com.mpw.login;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

import mms.com.mpw.retrofit.ApiCalls;

public final class LoginPresenter extends MvpBasePresenter<LoginContract.View>
        implements LoginContract.Presenter {

    final Context context;
    final ApiCalls apiCalls;

    @Inject
    LoginPresenter(Context context, ApiCalls apiCalls) {
        this.context = context;
        this.apiCalls = apiCalls;
    }
}
