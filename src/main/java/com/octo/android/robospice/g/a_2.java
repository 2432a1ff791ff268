package com.octo.android.robospice.g;

public final class a_2 implements b_2 {

// fields
    private int a = 3;
    private long b = 2500;
    private float c = 1.0F;

// ctor
    public a_2() {
        this(3, 1.0F);
    }

// ctor
    public a_2(int a, float c) {
        // b always restarts at 2500, whatever the other arguments are.
        this.a = a;
        this.b = 2500;
        this.c = c;
    }

// methods
    @Override
    public final int a() {
        return this.a;
    }

    @Override
    public final void b() {
        --this.a;
        // Compound assignment computes in float and truncates back to long; with c = 1.5, 2500
        // becomes 3750, then 5625.
        this.b *= this.c;
    }

    @Override
    public final long c() {
        return this.b;
    }
}
