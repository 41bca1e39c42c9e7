// Stand-in for the ad service's ad request, as its builder f makes it.
package com.google.android.gms.ads;

public class d_2 {
    /** The emulator's test device id. */
    public static final String a = "emulator";
}
