/*
 * Hands out distinct integer request codes from one counter, each code fixed on first read rather
 * than at declaration, so its number depends on read order; compare codes only against these
 * properties, never against literals.
 */
package pl.pritalia.data.constants

object RequestCode {

    // Next free code; each code takes its value on first access
    private var BASE = 1

    /**
     * Each lazy runs once, so reading RATE then MODE gives RATE 1 and MODE 2, and later reads keep
     * those numbers.
     */
    val MODE by lazy { BASE++ }
    val RATE by lazy { BASE++ }

    val LOGIN by lazy { BASE++ }
    val REGISTRATION by lazy { BASE++ }

    val RESET_PASSWORD by lazy { BASE++ }
    val ACTIVATE_ACCOUNT by lazy { BASE++ }
    val AUTH_GOOGLE by lazy { BASE++ }

    val PICK_IMAGE_FILE by lazy { BASE++ }
    val IMAGE_CROP by lazy { BASE++ }

    val CONVERSATION by lazy { BASE++ }

    val FILTER by lazy { BASE++ }
    val SORT_ORDER by lazy { BASE++ }
    val CATEGORY by lazy { BASE++ }

    val ANNOUNCEMENT by lazy { BASE++ }

    val PRODUCT_OFFER by lazy { BASE++ }
    val PRODUCT_OFFER_PRICE_PROPOSAL by lazy { BASE++ }

    val PAYMENT by lazy { BASE++ }
    val PAYMENT_PROMO_OPTIONS by lazy { BASE++ }

    val BANK_TRANSFER_DETAILS by lazy { BASE++ }
    val PAYMENT_RESULT_INFORMATION by lazy { BASE++ }
}
