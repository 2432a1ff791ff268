package mms.com.mpw.eula;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Declares no members of its own beyond MvpPresenter.
 */
public interface EulaPresenter extends MvpPresenter {
}
