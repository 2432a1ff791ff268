/*
 * Presenter with no behavior of its own; it only fills ClustersFragment's presenter slot.
 */
package mms.com.mpw.clusters;

final class ClustersPresenterImpl
        extends com.hannesdorfmann.mosby.mvp.MvpBasePresenter<ClustersView>
        implements ClustersPresenter {

    ClustersPresenterImpl() {
    }
}
