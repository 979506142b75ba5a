/*
 * Holds an access token with its type and an absolute expiry time in epoch milliseconds, and
 * reports whether the token is still usable against the system clock. The expiry is also formatted
 * once, at construction, into a dd-MM-yyyy HH:mm:ss string; later reads return that stored text
 * without recomputing it.
 */
package pl.pritalia.util.payments.PayU.model;

import java.util.Locale;

import pl.pritalia.util.Base.Base;
import pl.pritalia.util.Base.DateUtil;

public class PaymentAccessToken {

    private long              expirationMillis;
    private String            expirationDate = null;
    private String            token;
    private String            type;

    public PaymentAccessToken(String token, String type, long expirationMillis) {
        this.token            = token;
        this.expirationMillis = expirationMillis;
        this.type             = type;
        this.expirationDate   = DateUtil.millisToDateString(expirationMillis, "dd-MM-yyyy HH:mm:ss", Locale.forLanguageTag("PL"));
    }

    public long getExpirationMillis() {
        return expirationMillis;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return token;
    }

    /**
     * Returns true once the clock reaches expirationMillis, so the exact expiry instant already
     * counts as expired.
     */
    public boolean hasExpired() {
        long currentTime = System.currentTimeMillis();
        return currentTime >= expirationMillis;
    }

    /**
     * Requires a token that is not null as judged by Base.isNull, and a current time strictly
     * before expiry. For a token that is not null, this is the opposite of hasExpired apart from
     * the two separate clock reads.
     */
    public boolean isValid() {

        boolean isTokenNull = Base.isNull(token);

        if(isTokenNull) {
            return false;
        }

        long currentTime = System.currentTimeMillis();

        if(currentTime < expirationMillis) {
            return true;
        }

        return false;
    }
}
