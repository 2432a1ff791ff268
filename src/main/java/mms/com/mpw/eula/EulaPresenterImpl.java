package mms.com.mpw.eula;

import com.c.a.a.d_2;

/**
 * Adds no behaviour; all of it comes from d_2, typed to EulaView.
 */
final class EulaPresenterImpl extends d_2<EulaView> implements EulaPresenter {
}
