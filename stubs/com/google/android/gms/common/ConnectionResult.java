// Stand-in for Google Play services' connection result codes (the Play services app is not here).
// Only the code the app compares against.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
