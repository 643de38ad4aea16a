// Stand-in for the ad library's banner size (Google Play services ads are not here).
// Only the size the app asks for: a banner as wide as the screen, 50 dp high.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int altoDp;

    private AdSize(int altoDp) {
        this.altoDp = altoDp;
    }

    int getAltoDp() {
        return altoDp;
    }
}
