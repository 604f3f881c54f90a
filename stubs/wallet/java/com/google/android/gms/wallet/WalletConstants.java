// Stand-in for Google Play services Wallet (not served here), written from its callers in this app:
// only the constant the app names.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}
