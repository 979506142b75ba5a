/*
 * Payment method categories. PaymentOrderItem starts with UNKNOWN until a group is set.
 */
package pl.pritalia.util.payments.PayU.constants;

import java.io.Serializable;

public enum PaymentMethodGroupType implements Serializable {
    UNKNOWN,
    APPLE_PAY,
    GOOGLE_PAY,
    BANK_TRANSFER,
    CREDIT_CARD,
    BLIK,
    DIVISIBLE
}
