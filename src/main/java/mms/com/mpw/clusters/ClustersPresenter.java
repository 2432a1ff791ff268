package mms.com.mpw.clusters;

/**
 * The presenter for the cluster list.
 */
public interface ClustersPresenter extends com.hannesdorfmann.mosby.mvp.MvpPresenter {
}
