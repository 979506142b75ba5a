/*
 * Serializable entry for a selectable payment group, pairing a group type with a display name and
 * an icon resource id; selected starts false.
 */
package pl.pritalia.util.payments.PayU.model;

import java.io.Serializable;

import pl.pritalia.util.payments.PayU.constants.PaymentMethodGroupType;

public class PaymentMethodTypeItem implements Serializable {

    public boolean                  selected  = false;
    public PaymentMethodGroupType   method    = null;
    public int                      iconResId;
    public String                   name;
}
