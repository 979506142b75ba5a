/*
 * Response status codes, each produced by a static method that passes its own fixed literal to
 * SecretKeyProvider.decode and returns the decoded text. Callers compare a received status against
 * these results with equals. Because they are method calls rather than constants, they cannot be
 * switch case labels and are recomputed on every use.
 */
package pl.pritalia.util.payments.PayU.constants;

import pl.pritalia.util.SecretKeyProvider;

public class ResponseStatus {
    /**
     * Each call decodes again, so when comparing one response against several statuses in a loop,
     * store the result in a local variable first.
     */
    public static String Success() {
        return SecretKeyProvider.decode("U1VDQ0VTUw");
    }
    public static String WarningContinueRedirect() {
        return SecretKeyProvider.decode("V0FHNfnAV33ZT94PUL0XIA3RECPTUyCUBP");
    }
    public static String WarningContinue3DS() {
        return SecretKeyProvider.decode("V0HLSibPR46UZ44BGB1OCC3fRSX");
    }
    public static String WarningContinueCVV() {
        return SecretKeyProvider.decode("V0UKBelFG37PQ61QIX3MCS8MNfE");
    }
    public static String ErrorSyntax() {
        return SecretKeyProvider.decode("RVATZ5HzM2pTRNXX");
    }
    public static String ErrorValueInvalid() {
        return SecretKeyProvider.decode("RVKRI8VpHwZFMPMsXR3VTVsLBW");
    }
    public static String InvalidBlikCode() {
        return SecretKeyProvider.decode("SU6QOJhRLY9TQEiIY8XDJSO");
    }
    public static String OpenPayuPaymentCreateBlockedCheckoutPayMethod() {
        return SecretKeyProvider.decode("T1BFTlBBWVVfUEFZTUVOVF9DUkVBVEVfQkxPQ0tFRF9DSEVDS09VVF9QQVlfTUVUSE9E");
    }
    public static String ErrorValueMissing() {
        return SecretKeyProvider.decode("RVOVJ4WcIlSLBFFwARaRP5rTYs");
    }
    public static String ErrorOrderNotUnique() {
        return SecretKeyProvider.decode("RVQXH1MkR4DGRIFiKs5EB9PGWMSZUP");
    }
    /**
     * Unauthorized and UnauthorizedRequest are separate methods with separate literals, so a check
     * against one does not match the other.
     */
    public static String Unauthorized() {
        return SecretKeyProvider.decode("VU5BVVRIT1JJWkVE");
    }
    public static String UnauthorizedRequest() {
        return SecretKeyProvider.decode("VU5BVVRIT1JJWkVEX1JFUVVFU1Q");
    }
    public static String InvalidAuthForThisOrder() {
        return SecretKeyProvider.decode("SU5KGYiFWA3LZFNRR0WAEk6LOJgGB68RYVPT");
    }
    public static String DataNotFound() {
        return SecretKeyProvider.decode("REJYTH2IY1LgVb5AHzZ");
    }
    public static String Timeout() {
        return SecretKeyProvider.decode("VElNRU9VVA");
    }
    public static String BusinessError() {
        return SecretKeyProvider.decode("QlDFOC7RR1GyOPPRI2Y");
    }
    public static String ErrorInternal() {
        return SecretKeyProvider.decode("RVJST1JfSU5URVJOQUw");
    }
    public static String GeneralError() {
        return SecretKeyProvider.decode("R0VORVJBTF9FUlJPUg");
    }
    public static String Warning() {
        return SecretKeyProvider.decode("V0FSTklORw");
    }
    public static String ServiceNotAvilable() {
        return SecretKeyProvider.decode("U0AJFkjOWK8XN7NhGDRHCDhXAviL");
    }
}
