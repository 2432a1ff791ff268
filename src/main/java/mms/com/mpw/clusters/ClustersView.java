package mms.com.mpw.clusters;

import com.c.a.a.f;

/**
 * The view interface for the cluster list.
 */
public interface ClustersView extends f {
}
