/*
 * Holds a timeout in milliseconds, a maximum size and a SimpleArrayMap; a constructor sets them
 * and they cannot change afterwards. The default constructor uses 60000 ms, a size of 10 and a map
 * with capacity 10.
 */
package com.google.android.gms.common.a;

import android.support.v4.util.SimpleArrayMap;

public class e {
    private final long a ;
    private final int b ;
    private final SimpleArrayMap c ;

    public e() {
        a = 60 * 1000;
        b = 10;

        c = new  SimpleArrayMap(10);
    }

    public e(int maxSize, long timeoutMs) {
        this.a = timeoutMs;
        this.b = maxSize;
        // Unlike the default constructor, this map starts at SimpleArrayMap's default capacity
        // rather than maxSize.
        c = new SimpleArrayMap();
    }
}
