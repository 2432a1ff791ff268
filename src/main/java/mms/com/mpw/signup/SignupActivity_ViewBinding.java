/*
 * Connects SignupActivity's layout to its fields and click handlers. The constructor looks up the
 * two text fields and three clickable views by id and wires each click to the matching activity
 * method; unbind undoes all of it. The View references are kept so unbind can remove their
 * listeners.
 */
package mms.com.mpw.signup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class SignupActivity_ViewBinding implements Unbinder {

  private SignupActivity target;

  private View viewSignupAccept;
  private View viewEula;
  private View viewLogin;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // quoted field name appears in that error.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'editTextEmail'", EditText.class);
    target.editTextPassword =
        Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'editTextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_signup_accept, "method 'clickedSignUpAccept'");
    viewSignupAccept = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on accept does not run
    // clickedSignUpAccept twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickedSignUpAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_eula, "method 'clickedEula'");
    viewEula = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickedEula();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login, "method 'clickedLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickedLogin();
      }
    });
  }

  @Override public final void unbind() {
    SignupActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw the IllegalStateException above.
    this.target = null;

    target.editTextEmail = null;
    target.editTextPassword = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewSignupAccept.setOnClickListener(null);
    viewSignupAccept = null;
    viewEula.setOnClickListener(null);
    viewEula = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
