// Stand-in for the ad mediation SDK's error; the SDK is served by no registry.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** Code the stand-in gives a slot of zero width or height. */
    public static final int NO_SLOT = -1;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError(" + errorCode + ")";
    }
}
