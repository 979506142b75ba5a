/*
 * Order status strings exposed as methods, each decoding a fixed literal through
 * SecretKeyProvider.decode on every call. Compare results with equals, since each call produces
 * its string anew and the result may not be the same instance as a stored one.
 */
package pl.pritalia.util.payments.PayU.constants;

import pl.pritalia.util.SecretKeyProvider;

public class PaymentOrderStatus {
    public static String COMPLETED() {
        return SecretKeyProvider.decode("Q09NUExFVEVE");
    }
    public static String PENDING() {
        return SecretKeyProvider.decode("UEVORElORw");
    }
    public static String WAITING_FOR_CONFIRMATION() {
        return SecretKeyProvider.decode("V0MAAVvUE32CU4TcI06OHvrBSCNDHM4V");
    }
    public static String CANCELED() {
        return SecretKeyProvider.decode("Q0FOQ0VMRUQ");
    }

    public static String NEW() {
        return SecretKeyProvider.decode("TkVX");
    }
    public static String FINALIZED() {
        return SecretKeyProvider.decode("RklOQUxJWkVE");
    }
}
