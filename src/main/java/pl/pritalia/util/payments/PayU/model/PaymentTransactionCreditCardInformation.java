/*
 * Record of card details for one payment transaction. Every field is set once by the constructor
 * and exposed only through getters, with no setters. All ten values are strings passed in
 * positional order, so swapping two arguments still compiles and fills the wrong fields.
 */
package pl.pritalia.util.payments.PayU.model;

import java.io.Serializable;

public class PaymentTransactionCreditCardInformation implements Serializable {

    /**
     * numberMasked is stored as given; this class does no masking of its own.
     */
    private String numberMasked;
    private String scheme;
    private String profile;
    private String classification;
    private String responseCode;
    private String responseCodeDesc;
    private String eciCode;
    private String _3DsSatus;
    private String country;
    private String firstTransactionId;

    /**
     * Arguments map one-to-one to fields in declaration order. No null checks or parsing are done,
     * so codes such as responseCode and eciCode stay as the text received.
     */
    public PaymentTransactionCreditCardInformation(String numberMasked, String scheme, String profile, String classification, String responseCode, String responseCodeDesc, String eciCode, String _3DsSatus, String country, String firstTransactionId) {
        this.numberMasked = numberMasked;
        this.scheme = scheme;
        this.profile = profile;
        this.classification = classification;
        this.responseCode = responseCode;
        this.responseCodeDesc = responseCodeDesc;
        this.eciCode = eciCode;
        this._3DsSatus = _3DsSatus;
        this.country = country;
        this.firstTransactionId = firstTransactionId;
    }

    public String getNumberMasked() {
        return numberMasked;
    }

    public String getScheme() {
        return scheme;
    }

    public String getProfile() {
        return profile;
    }

    public String getClassification() {
        return classification;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseCodeDesc() {
        return responseCodeDesc;
    }

    public String getEciCode() {
        return eciCode;
    }

    public String get3DsSatus() {
        return _3DsSatus;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstTransactionId() {
        return firstTransactionId;
    }
}
