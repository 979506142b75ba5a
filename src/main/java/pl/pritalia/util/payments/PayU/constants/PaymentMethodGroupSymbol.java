/*
 * Payment method group symbols exposed as methods. Each call decodes a fixed literal through
 * SecretKeyProvider.decode and returns the decoded string, with no caching between calls.
 */
package pl.pritalia.util.payments.PayU.constants;

import pl.pritalia.util.SecretKeyProvider;

public class PaymentMethodGroupSymbol {

    public static String PBL() {
        return SecretKeyProvider.decode("UEJM");
    }
    public static String INSTALLMENTS() {
        return SecretKeyProvider.decode("SU5TVEFMTE1FTlRT");
    }
    public static String CARD_TOKEN() {
        return SecretKeyProvider.decode("Q0FSRF9UT0tFTg");
    }
}
