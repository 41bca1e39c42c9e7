// Stand-in for the ad service's listener: the stand-in ads never load, so these are never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    /** The shown ad was closed. */
    public void onAdClosed() {
    }
}
