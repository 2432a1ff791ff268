package mms.com.mpw.clusters;

/**
 * No behavior of its own. ClustersFragment creates a new one as its presenter.
 */
final class ClustersPresenterImpl
        extends com.c.a.a.d_2<ClustersView>
        implements ClustersPresenter {

    ClustersPresenterImpl() {
    }
}
