/*
 * Language codes as compile-time string constants, each a two-letter lowercase tag.
 */
package pl.pritalia.util.payments.PayU.constants;

public class PaymentLanguage {
    public static final String English = "en";
    public static final String Polish = "pl";
}
