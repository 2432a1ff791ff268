// Stand-in for RoboSpice's PutDataInCacheCommand, under its obfuscated name a.a_2 as the real one is in the RoboSpice jar and runs on the real SpiceManager: saves the data under the key in the spice manager's cache.
package com.octo.android.robospice.a;

import java.util.concurrent.Callable;

public class a_2<T> implements Callable<T> {

    private final com.octo.android.robospice.a_2 spiceManager;
    private final T data;
    private final Object key;

    public a_2(com.octo.android.robospice.a_2 spiceManager, T data, Object key) {
        this.spiceManager = spiceManager;
        this.data = data;
        this.key = key;
    }

    @Override
    public T call() throws Exception {
        return spiceManager.cacheManager.saveDataToCacheAndReturnData(data, key);
    }
}
