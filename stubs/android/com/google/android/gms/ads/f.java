// Stand-in for the ad service's request builder: it keeps nothing, as no ad is ever requested.
package com.google.android.gms.ads;

public class f {
    /** Adds a test device. */
    public f b(String testDevice) {
        return this;
    }

    public d_2 a() {
        return new d_2();
    }
}
