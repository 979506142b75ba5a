package pl.przelewy24.p24lib.settings;

/**
 * Stand-in for the Przelewy24 Android SDK's settings class (pl.przelewy24:p24lib is not served).
 * Billing is not rebuilt: only the two settings App sets are kept; no payment is ever made through it.
 */
public final class SdkConfig {
    private static boolean certificatePinningEnabled = true;
    private static boolean splitPaymentEnabled = false;

    private SdkConfig() {
    }

    public static void setCertificatePinningEnabled(boolean enabled) {
        certificatePinningEnabled = enabled;
    }

    public static boolean isCertificatePinningEnabled() {
        return certificatePinningEnabled;
    }

    public static void setSplitPaymentEnabled(boolean enabled) {
        splitPaymentEnabled = enabled;
    }

    public static boolean isSplitPaymentEnabled() {
        return splitPaymentEnabled;
    }
}
