/*
 * Handles the reply to the login activation request: on failure it shows a no-connection toast,
 * and on a response it hides the progress dialog and branches on the HTTP code and the body's
 * status code. Only HTTP 200 with status 0 or 10 counts as a login; that case saves the account
 * details with Paper and opens the next screen, while every other combination shows an error
 * dialog.
 */
package mms.com.mpw.login;

import android.widget.Toast;

import com.mymobilesecurity.kchiing.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.paperdb.Paper;

import mms.com.mpw.network.ActivateResponse;

final class LoginCallback implements Callback<ActivateResponse> {

    /**
     * The email and password are kept so they can be stored after a successful reply.
     */
    final LoginPresenter presenter;
    final String email;
    final String password;

    LoginCallback(LoginPresenter presenter, String email, String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onFailure(Call<ActivateResponse> call, Throwable t) {
        Toast.makeText(presenter.context, presenter.context.getString(R.string.error_no_internet),
                Toast.LENGTH_SHORT).show();
        presenter.getView().hideProgress();
    }

    @Override
    public void onResponse(Response<ActivateResponse> response) {
        presenter.getView().hideProgress();

        int httpCode = response.code();
        ActivateResponse body = response.body();
        // an unsuccessful response carries no body; it falls through to the login failure below
        int statusCode = body != null ? body.getStatusCode() : -1;
        String serialNumber = body != null ? body.getSerialNumber() : null;

        // For HTTP 200 with status 10, account_type is stored as 10 and the view moves on. HTTP
        // 200 with status 140 shows the login-failed dialog and also clears both fields.
        if (httpCode == 200 && (statusCode == 0 || statusCode == 10)) {
            Paper.book().write("account_type", statusCode);
            Paper.book().write("account_serial_number", serialNumber);
            Paper.book().write("account_email", email);
            Paper.book().write("account_password", password);
            Paper.book().write("logged_in", true);
            Paper.book().write("user_login_back_on_fresh_install", true);

            presenter.getView().openNextScreen();

        } else if (httpCode == 200 && statusCode == 140) {
            presenter.getView().showErrorDialog(presenter.context.getString(R.string.login_failed));
            presenter.getView().clearEmail();
            presenter.getView().clearPassword();

        } else if (httpCode == 200 && statusCode == 150) {
            presenter.getView().showErrorDialog(presenter.context.getString(R.string.devices_limit_reached));

        } else if (httpCode == 200 && statusCode == 200) {
            presenter.getView().showErrorDialog(presenter.context.getString(R.string.internal_error_servers));

        } else {
            // Covers any non-200 code and any unlisted status, such as HTTP 500, where statusCode
            // is -1.
            presenter.getView().showErrorDialog(presenter.context.getString(R.string.login_failed));
        }
    }
}
