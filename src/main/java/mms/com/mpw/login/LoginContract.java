/*
 * Declares what the login presenter may ask of its screen: reading and clearing the email and
 * password, showing field or dialog errors, toggling progress, and moving to the next, sign-up or
 * forgot-password screen. Presenter adds nothing beyond MvpPresenter.
 */
package mms.com.mpw.login;

/**
 * Login screen view and presenter.
 */
public interface LoginContract {

    interface View extends com.hannesdorfmann.mosby.mvp.MvpView {
        void showEmailError(String message);

        void showPasswordError(String message);

        void showErrorDialog(String errorMessage);

        void openNextScreen();

        void openSignup();

        void openForgotPassword();

        String getEmail();

        String getPassword();

        void clearEmail();

        void clearPassword();

        void showProgress();

        void hideProgress();
    }

    interface Presenter extends com.hannesdorfmann.mosby.mvp.MvpPresenter {
    }
}
