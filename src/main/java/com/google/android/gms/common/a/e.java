package com.google.android.gms.common.a;

import android.support.v4.util.SimpleArrayMap;

public class e {
    private final long timeoutMs ;
    private final int maxSize ;
    private final SimpleArrayMap entries ;

    public e() {
        // 60 * 1000 = 60000, the same unit the second constructor stores from timeoutMs.
        timeoutMs = 60 * 1000;
        maxSize = 10;

        entries = new  SimpleArrayMap(maxSize);
    }

    public e(int maxSize, long timeoutMs) {
        this.timeoutMs = timeoutMs;
        this.maxSize = maxSize;
        entries = new SimpleArrayMap();
    }
}
