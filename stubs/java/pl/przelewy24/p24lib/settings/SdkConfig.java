package pl.przelewy24.p24lib.settings;

/**
 * Stand-in for the Przelewy24 Android SDK's settings class (pl.przelewy24:p24lib is not served).
 * Billing is not rebuilt: only the two setters App calls are kept, and nothing reads what they set;
 * no payment is ever made through it.
 */
public final class SdkConfig {
    private SdkConfig() {
    }

    public static void setCertificatePinningEnabled(boolean enabled) {
    }

    public static void setSplitPaymentEnabled(boolean enabled) {
    }
}
