/*
 * Butter Knife binding that looks up LoginActivity's two text fields and three clickable views in
 * a view tree. It routes their clicks to clickLogin, clickForgetPassword and clickSignup, and
 * unbind undoes all of this once.
 */
package mms.com.mpw.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mymobilesecurity.kchiing.R;

public class LoginActivity_ViewBinding implements Unbinder {

  private LoginActivity target;

  private View loginButton;
  private View forgetPasswordView;
  private View signupView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, naming the field in
    // the message.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'editTextEmail'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'editTextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'clickLogin'");
    loginButton = view;
    // DebouncingOnClickListener helps keep a quick double tap from firing clickLogin, and so a
    // login request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_forget_password, "method 'clickForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_signup, "method 'clickSignup'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSignup();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextPassword = null;

    // Removing the listeners keeps the views from holding the activity through these anonymous
    // listener objects.
    loginButton.setOnClickListener(null);
    loginButton = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    signupView.setOnClickListener(null);
    signupView = null;
  }
}
