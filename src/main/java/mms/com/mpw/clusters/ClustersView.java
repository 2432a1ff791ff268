package mms.com.mpw.clusters;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The view interface for the cluster list.
 */
public interface ClustersView extends MvpView {
}
