/*
 * Holds the string keys used to tag extra values passed between screens. Two keys are fixed
 * literals. Every other key is derived from a readable name by getValue and is only computed the
 * first time it is read.
 */
package pl.pritalia.data.constants

object Extras {

    /**
     * These two are compile-time constants used verbatim, unlike the hashed keys below, so they
     * can appear in annotations; LOGIN's stored text differs from its name.
     */
    const val LOGIN = "login_screen"
    const val IS_BASKET_PAYMENT = "IS_BASKET_PAYMENT"

    // Extras keys

    private const val EXTRA_PREFIX = "extra_"

    /**
     * Prefixes the name with "extra_", takes Kotlin's String.hashCode (the deterministic 31-based
     * polynomial), and renders it in decimal, so the result may start with "-". The same name
     * always yields the same key on every run and device, but two different names can hash to the
     * same value.
     */
    internal fun getValue(content: String): String = "$EXTRA_PREFIX$content".hashCode().toString()

    /**
     * Each key is computed on first access under the default synchronized lazy, then cached.
     * Because these are plain vals rather than consts, they cannot be used where a compile-time
     * constant is required.
     */
    val USERNAME by lazy { getValue("username") }
    val OBJECT by lazy { getValue("object") }
    val ORDER by lazy { getValue("order") }
    val SORT_ORDER by lazy { getValue("sort_order") }
    val CATEGORY by lazy { getValue("category") }
    val PRICE by lazy { getValue("price") }
    val PRICE_PLN by lazy { getValue("price_pln") }
    val PRICE_RANGE_FROM by lazy { getValue("price_range_from") }
    val PRICE_RANGE_TO by lazy { getValue("price_range_to") }
    val LOCATION_VOIVODESHIP by lazy { getValue("location_voivodeship") }
    val LOCATION_CITY by lazy { getValue("location_city") }
    val LOCATION_POSTCODE by lazy { getValue("location_postcode") }
    val LOCATION by lazy { getValue("location") }
    val RECIPIENT_ID by lazy { getValue("recipient_id") }
    val ANNOUNCEMENT_ID by lazy { getValue("announcement_id") }
    val PRODUCT_OFFER_ID by lazy { getValue("product_offer_id") }
    val CONVERSATION_ID by lazy { getValue("conversation_id") }
    val TAG by lazy { getValue("tag") }
    val TOOLBAR by lazy { getValue("toolbar") }
    val TITLE by lazy { getValue("title") }
    val MESSAGE by lazy { getValue("message") }
    val GENDER by lazy { getValue("gender") }
    val PRICE_PROPOSAL by lazy { getValue("price_proposal") }
    val CONVERSATION by lazy { getValue("conversation") }
    val SUCCESS by lazy { getValue("success") }
    val PASSWORD by lazy { getValue("password") }
    val TOKEN by lazy { getValue("token") }
    val PUSH_TOKEN by lazy { getValue("push_token") }
    val EMAIL by lazy { getValue("email") }
    val NAME by lazy { getValue("name") }
    val ID by lazy { getValue("id") }
    val PRODUCT by lazy { getValue("product") }
    val LIST by lazy { getValue("list") }
    /**
     * The second and third list keys are separate names, so one bundle can hold up to three lists
     * under distinct keys without one overwriting another.
     */
    val LIST_SECOND by lazy { getValue("list_second") }
    val LIST_THIRD by lazy { getValue("list_third") }
    val POSITION by lazy { getValue("position") }
    val CHANGE_TYPE by lazy { getValue("change_type") }
    val TYPE by lazy { getValue("type") }
    val ENABLE_SHOW_ALL by lazy { getValue("enable_show_all") }
    val IMAGE_PATH by lazy { getValue("image_path") }
    val MODE by lazy { getValue("mode") }
    val IS_NOTIFICATION by lazy { getValue("is_notification") }
    val SUBSCRIBE_LOYALTY by lazy { getValue("subscribe_loyalty") }
    val AFTER_REGISTER by lazy { getValue("after_register") }
    val PASS_DATA_TO_PREVIOUS_ACTIVITY by lazy { getValue("pass_data_to_previous_activity") }
    val URL by lazy { getValue("url") }
    val REGISTER by lazy { getValue("register") }
    val TRANSACTION by lazy { getValue("transaction") }
    val ERROR by lazy { getValue("error") }
    val PAYMENT_NOT_POSTED by lazy { getValue("payment_not_posted") }
    val ERROR_CODE by lazy { getValue("error_code") }
    val PAYMENT by lazy { getValue("payment") }
    val LIST_ANNOUNCEMENT by lazy { getValue("list_announcement") }
    val LIST_HIGHLIGHT by lazy { getValue("list_highlight") }
    val LIST_PROMOTE by lazy { getValue("list_promote") }
    val ANNOUNCEMENT by lazy { getValue("announcement") }
    val HIGHLIGHT by lazy { getValue("highlight") }
    val PROMOTE by lazy { getValue("promote") }
    val CHARGE_SELECTED_ANNOUNCEMENT by lazy { getValue("charge_selected_announcement") }
    val CHARGE_SELECTED_HIGHLIGHT by lazy { getValue("charge_selected_highlight") }
    val CHARGE_SELECTED_PROMOTE by lazy { getValue("charge_selected_promote") }
    val PAYMENT_FLOW_STATE by lazy { getValue("payment_flow_state") }
    val PROMO_OPTIONS by lazy { getValue("promo_options") }
    val STATUS by lazy { getValue("status") }
    val BUY_CLICKED by lazy { getValue("buy_clicked") }
    val PUSH_MESSAGE by lazy { getValue("push_message") }
    val IS_PRODUCT_OFFER_CREATE by lazy { getValue("is_product_offer_create") }
    val IS_ANNOUNCEMENT_CREATE by lazy { getValue("is_announcement_create") }
    /**
     * New keys follow the same pattern. The name passed to getValue should differ from every
     * existing one so that no two properties share a key string.
     */
    val MOVE_TO_USER_PROFILE by lazy { getValue("move_to_user_profile") }
}
