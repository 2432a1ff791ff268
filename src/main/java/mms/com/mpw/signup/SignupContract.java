package mms.com.mpw.signup;

/**
 * Sign-up screen view and presenter.
 */
public interface SignupContract {

  interface View extends com.c.a.a.f {
    void setEmailError(String message);

    void setPasswordError(String message);

    void showErrorDialog(String message);

    String getEmail();

    String getPassword();

    void showProgress();

    void hideProgress();

    void navigateToHome();

    void navigateToLogin();

    void navigateToEula();
  }

  interface Presenter extends com.c.a.a.e_2 {
  }
}
