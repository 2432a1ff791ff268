package com.octo.android.robospice.g;

/**
 * In a_2, each retry() call lowers getRetryCount() by one and scales getDelayBeforeRetry().
 */
public interface b_2 {

    public int getRetryCount();

    public void retry();

    public long getDelayBeforeRetry();
}
