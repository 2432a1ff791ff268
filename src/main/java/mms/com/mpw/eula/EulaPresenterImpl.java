package mms.com.mpw.eula;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

/**
 * Adds no behaviour; all of it comes from MvpBasePresenter, typed to EulaView.
 */
final class EulaPresenterImpl extends MvpBasePresenter<EulaView> implements EulaPresenter {
}
