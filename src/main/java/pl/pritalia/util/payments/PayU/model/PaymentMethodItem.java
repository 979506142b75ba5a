/*
 * Serializable holder for one payment method shown to the user: display name, icon URL, group,
 * identifier code, amount limits and availability. Fields are public and mutable; the amount
 * limits start at 0 and status starts at ENABLED until they are set.
 */
package pl.pritalia.util.payments.PayU.model;

import java.io.Serializable;

import pl.pritalia.util.payments.PayU.constants.PaymentMethodGroupType;
import pl.pritalia.util.payments.PayU.constants.PaymentMethodStatus;

public class PaymentMethodItem implements Serializable {

    public String                   name;
    public String                   iconUrl           = null;
    public PaymentMethodGroupType   method            = null;
    public String                   methodIdentifier  = null;
    public int                      minAmount         = 0;
    public int                      maxAmount         = 0;
    public PaymentMethodStatus      status            = PaymentMethodStatus.ENABLED;
}
