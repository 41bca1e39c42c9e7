// Stand-in for the ad service's ad request, as its Builder makes it.
package com.google.android.gms.ads;

public class AdRequest {
    /** The emulator's test device id. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    // Stand-in for the ad service's request builder: it keeps nothing, as no ad is ever requested.
    public static class Builder {
        /** Adds a test device. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
