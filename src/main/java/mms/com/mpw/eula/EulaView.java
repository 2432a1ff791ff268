package mms.com.mpw.eula;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Declares no members of its own beyond MvpView.
 */
public interface EulaView extends MvpView {
}
