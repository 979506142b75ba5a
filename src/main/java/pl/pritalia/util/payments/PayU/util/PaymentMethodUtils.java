/*
 * Sorts a payment method code into a PaymentMethodGroupType by comparing it, ignoring case,
 * against a fixed list of codes for each group.
 */
package pl.pritalia.util.payments.PayU.util;

import pl.pritalia.util.Base.Base;
import pl.pritalia.util.payments.PayU.constants.PaymentMethodGroupType;

public class PaymentMethodUtils {

    /**
     * The tests run top to bottom and the first group that matches wins: BLIK, then bank transfer,
     * divisible, credit card, APPLE_PAY (code "jp") and GOOGLE_PAY (code "ap"). A code that
     * Base.isNull reports yields UNKNOWN before any comparison, so no method is called on it. To
     * add a code, put it in exactly one list.
     */
    public static PaymentMethodGroupType getGroupType(String pCode) {

        if( Base.isNull(pCode) )
            return PaymentMethodGroupType.UNKNOWN;

        // Each comparison is against the whole string, so "BLIK" and "Blik" match, but "blik "
        // with a trailing space does not and ends as UNKNOWN.
        if( pCode.equalsIgnoreCase("blik") )
            return PaymentMethodGroupType.BLIK;


        else if( pCode.equalsIgnoreCase("g") ||
                pCode.equalsIgnoreCase("ab") ||
                pCode.equalsIgnoreCase("bs") ||
                pCode.equalsIgnoreCase("p") ||
                pCode.equalsIgnoreCase("bnx") ||
                pCode.equalsIgnoreCase("bo") ||
                pCode.equalsIgnoreCase("wc") ||
                pCode.equalsIgnoreCase("l") ||
                pCode.equalsIgnoreCase("gbx") ||
                pCode.equalsIgnoreCase("ib") ||
                pCode.equalsIgnoreCase("i") ||
                pCode.equalsIgnoreCase("ps") ||
                pCode.equalsIgnoreCase("p") ||
                pCode.equalsIgnoreCase("m") ||
                pCode.equalsIgnoreCase("wm") ||
                pCode.equalsIgnoreCase("nstb") ||
                pCode.equalsIgnoreCase("nlx") ||
                pCode.equalsIgnoreCase("w") ||
                pCode.equalsIgnoreCase("o") ||
                pCode.equalsIgnoreCase("as") ||
                pCode.equalsIgnoreCase("plsb") ||
                pCode.equalsIgnoreCase("sgb") ||
                pCode.equalsIgnoreCase("exab") ||
                pCode.equalsIgnoreCase("bnex") ||
                pCode.equalsIgnoreCase("gbex") ||
                pCode.equalsIgnoreCase("mtex") ||
                pCode.equalsIgnoreCase("nlex") ||
                pCode.equalsIgnoreCase("pkex") ||
                pCode.equalsIgnoreCase("exas"))
            return PaymentMethodGroupType.BANK_TRANSFER;

        else if( pCode.equalsIgnoreCase("ai") ||
                pCode.equalsIgnoreCase("dp") )
            return PaymentMethodGroupType.DIVISIBLE;

        else if( pCode.equalsIgnoreCase("ma") ||
                pCode.equalsIgnoreCase("vc") ||
                pCode.equalsIgnoreCase("c") )
            return PaymentMethodGroupType.CREDIT_CARD;

        else if( pCode.equalsIgnoreCase("jp") )
            return PaymentMethodGroupType.APPLE_PAY;

        else if( pCode.equalsIgnoreCase("ap") )
            return PaymentMethodGroupType.GOOGLE_PAY;

        // Reached by any non-null code that matches none of the lists.
        return PaymentMethodGroupType.UNKNOWN;

    }

}
