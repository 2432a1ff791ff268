package mms.com.mpw.signup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.mymobilesecurity.kchiing.R;

public class SignupActivity_ViewBinding implements Unbinder {

  private SignupActivity target;

  private View viewSignupAccept;
  private View viewEula;
  private View viewLogin;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.editTextEmail = butterknife.a.b_2.a(source, R.id.edittext_email, "field 'editTextEmail'", EditText.class);
    target.editTextPassword =
        butterknife.a.b_2.a(source, R.id.edittext_password, "field 'editTextPassword'", EditText.class);
    view = butterknife.a.b_2.a(source, R.id.button_signup_accept, "method 'clickedSignUpAccept'");
    viewSignupAccept = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override public void a(View v) {
        target.clickedSignUpAccept();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.view_eula, "method 'clickedEula'");
    viewEula = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override public void a(View v) {
        target.clickedEula();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.view_login, "method 'clickedLogin'");
    viewLogin = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override public void a(View v) {
        target.clickedLogin();
      }
    });
  }

  @Override public final void unbind() {
    SignupActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editTextEmail = null;
    target.editTextPassword = null;

    viewSignupAccept.setOnClickListener(null);
    viewSignupAccept = null;
    viewEula.setOnClickListener(null);
    viewEula = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
