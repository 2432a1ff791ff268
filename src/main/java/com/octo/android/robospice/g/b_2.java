package com.octo.android.robospice.g;

/**
 * In a_2, each b() call lowers a() by one and scales c().
 */
public interface b_2 {

    public int a();

    public void b();

    public long c();
}
