package com.octo.android.robospice.g;

public final class a_2 implements b_2 {

// fields
    private int retryCount = 3;
    private long delayBeforeRetry = 2500;
    private float backOffMultiplier = 1.0F;

// ctor
    public a_2() {
        this(3, 1.0F);
    }

// ctor
    public a_2(int retryCount, float backOffMultiplier) {
        // delayBeforeRetry always restarts at 2500, whatever the other arguments are.
        this.retryCount = retryCount;
        this.delayBeforeRetry = 2500;
        this.backOffMultiplier = backOffMultiplier;
    }

// methods
    @Override
    public final int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public final void retry() {
        --this.retryCount;
        // Compound assignment computes in float and truncates back to long; with
        // backOffMultiplier = 1.5, 2500 becomes 3750, then 5625.
        this.delayBeforeRetry *= this.backOffMultiplier;
    }

    @Override
    public final long getDelayBeforeRetry() {
        return this.delayBeforeRetry;
    }
}
