/*
 * Availability states of a payment method; PaymentMethodItem defaults to ENABLED.
 */
package pl.pritalia.util.payments.PayU.constants;

public enum PaymentMethodStatus {
    ENABLED,
    DISABLED,
    TEMPORARY_DISABLED
}
