package com.google.android.gms.common.a;

import android.support.v4.i.s;

public class e {
    private final long a ;
    private final int b ;
    private final s c ;

    public e() {
        // 60 * 1000 = 60000, the same unit the second constructor stores from timeoutMs.
        a = 60 * 1000;
        b = 10;

        c = new  s(10);
    }

    public e(int maxSize, long timeoutMs) {
        this.a = timeoutMs;
        this.b = maxSize;
        c = new s();
    }
}
