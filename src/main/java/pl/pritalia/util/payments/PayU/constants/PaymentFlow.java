/*
 * Supplies payment flow identifiers as static methods rather than constants. Each method passes
 * its own fixed literal to SecretKeyProvider.decode and returns the result, so the value is
 * produced anew on every call and nothing is cached.
 */
package pl.pritalia.util.payments.PayU.constants;

import pl.pritalia.util.SecretKeyProvider;

/**
 * Values are reached only by calling a method, never through a field. A method call is not a
 * constant expression, so these cannot serve as switch case labels; compare with equals instead.
 */
public class PaymentFlow {

    //#############################
    //###### PAYMENT FLOWS ######
    //#############################

    public static String FIRST_ONE_CLICK_CARD() {
        return SecretKeyProvider.decode("RklYV0BaB84WO3HIPMRAS3HTEpP");
    }
    public static String CARD() {
        return SecretKeyProvider.decode("Q0FSRA");
    }
    public static String MASTERPASS() {
        return SecretKeyProvider.decode("TUFTVEVSUEFTUw");
    }
    public static String VISA_CHECKOUT() {
        return SecretKeyProvider.decode("VklTQV9DSEVDS09VVA");
    }
    public static String ONE_CLICK_CARD() {
        return SecretKeyProvider.decode("T09EZ3JCIFQQZ2YZVcI");
    }
    public static String ONE_CLICK_CARD_RECURRING() {
        return SecretKeyProvider.decode("T04UQ1XUCBCZT0MUVoJfMwVDLMVNXO9T");
    }
    public static String APPLE_PAY() {
        return SecretKeyProvider.decode("QVBQTEVfUEFZ");
    }
    public static String GOOGLE_PAY() {
        return SecretKeyProvider.decode("R09PR0xFX1BBWQ");
    }
    public static String GOOGLE_PAY_TOKENIZED() {
        return SecretKeyProvider.decode("R08MH5hPE0HWMB4PW9zNZaidTIC");
    }
}
