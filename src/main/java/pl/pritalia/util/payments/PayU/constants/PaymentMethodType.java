/*
 * Groups short payment method codes into nested holder classes by category: pay-by-link methods
 * for Poland (normal and express) and international ones, card-based methods, and divisible ones.
 * Every value is a public static final String, so it can be compared with equals or used as a
 * switch case label. The outer class implements Serializable but carries no instance state; only
 * its nested static classes hold values.
 */
package pl.pritalia.util.payments.PayU.constants;

import java.io.Serializable;

public class PaymentMethodType implements Serializable {

    public static class PayByLink {

        public static class Poland {

            /**
             * Standard pay-by-link codes, referenced by the full path
             * PaymentMethodType.PayByLink.Poland.Normal.
             */
            public static class Normal {
                public static final String Blik               = "blik";

                /**
                 * BankTransfer and iPKO hold the same code "p". A reverse mapping from code to
                 * constant therefore finds two names for it, and a switch over these constants
                 * cannot list both as separate case labels.
                 */
                public static final String BankTransfer       = "p";
                public static final String iPKO               = "p";

                public static final String AliorBank          = "ab";
                public static final String BankiSpoldzielcze  = "bs";
                public static final String CityHandlowy       = "wc";
                public static final String CreditAgricole     = "l";
                public static final String Inteligo           = "i";
                public static final String BOS                = "bo";
                public static final String mBank              = "m";
                public static final String ING                = "g";
                public static final String MilleniumBank      = "wm";
                public static final String Pekao              = "o";
                public static final String PBS                = "ps";
                public static final String Przelew24          = "w";
                public static final String IdeaBank           = "ib";
                public static final String TMobileBankServices = "as";
                public static final String BNP_Paribas        = "bnx";
                public static final String GetinBank          = "gbx";
                public static final String NobleBank          = "nlx";
                public static final String NestBank           = "nstb";
                public static final String SGBBank            = "sgb";
                public static final String PlusBank           = "plsb";
            }

            /**
             * Express variants use codes distinct from their Normal counterparts. For example,
             * mBank is "m" in Normal but "mtex" here, so the right nested class must be chosen for
             * each bank.
             */
            public static class Express {
                public static final String AliorBank          = "exab";
                public static final String PKO                = "pkex";
                public static final String mBank              = "mtex";
                public static final String BNP_Paribas        = "bnex";
                public static final String GetinBank          = "gbex";
                public static final String NobleBank          = "nlex";
                public static final String TMobileBankServices = "exas";
            }
        }

        /**
         * Codes for methods outside the Poland group, referenced through PayByLink.International.
         */
        public static class International {
            public static final String InstantTransfer = "it";
            public static final String SofortBanking   = "sb";
            public static final String SafetyPay       = "sp";
            public static final String PaySafeCard     = "pscd";
            public static final String TrustPay        = "trp";
            public static final String GiroPay         = "gp";
        }
    }

    /**
     * Codes for card-based and wallet methods, each a separate value matched by exact string.
     */
    public static class CreditCard {
        public static final String Card          = "c";
        public static final String Masterpass    = "ma";
        public static final String GooglePay     = "ap";
        public static final String ApplePay      = "jp";
        public static final String VisaCheckout  = "vc";
    }

    /**
     * Codes for the divisible group; PaymentMethodGroupType.DIVISIBLE is the matching enum
     * category.
     */
    public static class Divisible {
        public static final String Installment      = "ai";
        public static final String PayLater         = "dp";
    }
}
