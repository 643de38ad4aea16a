// Stand-in for the ad library's ad request (Google Play services ads are not here).
// A request carries nothing: there is no ad server to ask.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
