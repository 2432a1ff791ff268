/*
 * Handles the server's reply to a signup activation request. A network failure shows a no-internet
 * toast. Any reply first hides the progress dialog; it then either stores the new account with
 * Paper and moves to home, or shows an error dialog chosen from the HTTP and status codes. The
 * email and password typed at signup are carried in so they can be written to storage next to the
 * serial number the server returns.
 */
package mms.com.mpw.signup;

import android.widget.Toast;

import com.mymobilesecurity.kchiing.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.paperdb.Paper;

import mms.com.mpw.network.ActivateResponse;
import timber.log.Timber;

final class ActivateCallback implements Callback<ActivateResponse> {
  final SignupPresenter presenter;
  final String email;
  final String password;

  ActivateCallback(SignupPresenter presenter, String email, String password) {
    this.presenter = presenter;
    this.email = email;
    this.password = password;
  }

  @Override
  public final void onFailure(Call<ActivateResponse> call, Throwable throwable) {
    Timber.e("Retrofit onFailure: %s", throwable);
    Toast.makeText(presenter.context, presenter.context.getString(R.string.error_no_internet),
            Toast.LENGTH_SHORT).show();
    // Progress is hidden here too, so the spinner closes even when the request never reached the
    // server.
    presenter.getView().hideProgress();
  }

  @Override
  public final void onResponse(Response<ActivateResponse> response) {
    presenter.getView().hideProgress();
    int httpCode = response.code();
    int statusCode = response.body().getStatusCode();
    String serialNumber = response.body().getSerialNumber();
    // Success needs HTTP 200 and a status code of 0 or 10. That status code is stored as
    // account_type, so the two success cases stay distinguishable in storage.
    if (httpCode == 200 && (statusCode == 0 || statusCode == 10)) {
      Paper.book().write("account_type", statusCode);
      Paper.book().write("account_serial_number", serialNumber);
      Paper.book().write("account_email", email);
      Paper.book().write("account_password", password);
      Paper.book().write("logged_in", true);
      // Both flags are written before navigateToHome, which finishes the signup screen.
      Paper.book().write("first_signup", true);
      presenter.getView().navigateToHome();
    } else if (httpCode == 200) {
      // Known server status codes get their own message
      if (statusCode == 160) {
        presenter.getView().showErrorDialog(presenter.context.getString(R.string.email_provided_already_exists));
      } else if (statusCode == 200) {
        presenter.getView().showErrorDialog(presenter.context.getString(R.string.internal_error_servers));
      } else if (statusCode == 150) {
        presenter.getView().showErrorDialog(presenter.context.getString(R.string.devices_limit_reached));
      } else {
        presenter.getView().showErrorDialog(presenter.context.getString(R.string.signup_failed));
      }
    } else {
      // Any non-200 HTTP code ends here with the generic signup failure message, whatever status
      // code the body held.
      presenter.getView().showErrorDialog(presenter.context.getString(R.string.signup_failed));
    }
  }
}
