/*
 * Declares what the sign-up presenter may ask of its screen: reading credentials, showing field
 * errors, an error dialog and progress, and navigating home, to login or to the EULA. Presenter
 * adds nothing beyond MvpPresenter.
 */
package mms.com.mpw.signup;

/**
 * Sign-up screen view and presenter.
 */
public interface SignupContract {

  interface View extends com.hannesdorfmann.mosby.mvp.MvpView {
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

  interface Presenter extends com.hannesdorfmann.mosby.mvp.MvpPresenter {
  }
}
