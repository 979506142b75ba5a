/*
 * Supplies, through static accessor methods grouped in nested classes, the string constants a
 * client needs: server URL parts, path segments, payload keys and values, link parts, notification
 * channel labels, and ids grouped under AdMob, P24 and AppsFlyer. Most accessors hand a URL-safe
 * Base64 literal to decode(), which turns it back into text on every call. Nothing is cached, and
 * an accessor whose literal fails to decode returns null. A few accessors return plain literals or
 * read a system property with a fallback. Two helpers derive new strings: mobileTokenBase64 joins
 * two tokens and encodes the result, and replaceWithOtherCharacters swaps a fixed set of
 * characters; no state is shared and no call order is required.
 */
package pl.pritalia.util;

import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;

import pl.pritalia.data.constants.ConversationTopicType;
import pl.pritalia.util.Base.Base;

/**
 * Declares no fields at all, so every accessor recomputes its value on each call. Values that go
 * through decode() come back as fresh String objects with equal content each time. Compare them
 * with equals(), not ==.
 */
public class SecretKeyProvider {

    /**
     * Groups everything tied to the server side by nested class: Url for address parts, Endpoint
     * for path segments, Fields for keys, Values for fixed values and token helpers, and DeepLink
     * for link pieces.
     */
    public static class API {

        /**
         * Mixes plain and encoded segment names with two composed base URLs. base() and
         * mosquitoBase() read system properties, so a run can redirect them without changing this
         * code.
         */
        public static class Url {

            /**
             * Joins base(), a separator, api() and a trailing separator, so the result always ends
             * with a separator and a segment can be appended directly. File.separator is "/" on
             * Android, which makes the result the base followed by "/api/". base() must not end in
             * a slash, or the joined URL holds two in a row.
             */
            public static String main() { return base() + File.separator + api() + File.separator; }

            /**
             * Same shape as main() with publicApi() in the middle, giving the base followed by
             * "/public-api/". Both composers use only plain literals plus base(), so neither
             * depends on decode().
             */
            public static String publicMain() { return base() + File.separator + publicApi() + File.separator; }

            /**
             * Plain literal, so main() cannot become null through a decoding failure in this part.
             */
            public static String api() { return "api"; }

            public static String publicApi() { return "public-api"; }

            /**
             * Reads the pritalia.api.url system property on every call. The fallback literal is
             * returned only when the property is absent. A property set to an empty string is
             * returned as it is, which would make main() start with the separator.
             */
            public static String base() { return System.getProperty("pritalia.api.url", "https://marketplace.example"); }

            /**
             * Holds an internal slash, so appending it adds two path levels at once rather than
             * one.
             */
            public static String publicSecurity() { return "public/security"; }

            /**
             * From here each encoded accessor decodes its literal per call and yields null if that
             * fails. The plain-literal ones below never do.
             */
            public static String announcement() { return decode("YW5ub3VuY2VtZW50"); }
            public static String announcementCategory() { return decode("YW5ub3VuY2VtZW50LWNhdGVnb3J5"); }
            public static String location() { return decode("bG9jYXRpb24"); }
            public static String province() { return decode("cHJvdmluY2U"); }
            /**
             * city() through productTemplate() return plain literals, which Java interns, so each
             * call returns the same String object and never null.
             */
            public static String city() { return "city"; }
            public static String productCategory() { return "product-category"; }
            public static String productOffer() { return "product-offer-inpost"; }
            public static String buyingProductOffer() { return "buying-product-offer-inpost"; }
            public static String newestProductOffer() { return "newest-product-offer-inpost"; }
            public static String userProfile() { return "user-profile-inpost"; }
            public static String productTemplate() { return "product-template"; }
            /**
             * Uses the same literal as Fields.message(), so both accessors always return equal
             * strings.
             */
            public static String message() { return decode("bWVzc2FnZQ"); }
            /**
             * Same literal as Fields.user().
             */
            public static String user() { return decode("dXNlcg"); }
            /**
             * Decoded on every call like its neighbours, so it returns null if its literal cannot
             * be decoded.
             */
            public static String advertisement() { return decode("YWR2ZXJ0aXNlbWVudA"); }
            /**
             * Decoded per call; its literal differs from Fields.saleOrder(), so the two are not
             * interchangeable.
             */
            public static String saleOrder() { return decode("c2FsZS1vcmRlcg"); }
            /**
             * Same literal as Fields.charge().
             */
            public static String charge() { return decode("Y2hhcmdl"); }
            /**
             * Same literal as Fields.profile().
             */
            public static String profile() { return decode("cHJvZmlsZQ"); }
            /**
             * Decoded per call like the other encoded segments.
             */
            public static String security() { return decode("c2VjdXJpdHk"); }
            public static String publicResource() { return decode("cHVibGljLw"); }
            public static String systemRequest() { return decode("c3lzdGVtLXJlcXVlc3Q"); }
            public static String mosquito() { return decode("bW9zcXVpdG8"); }
            /**
             * Follows the base() pattern with the pritalia.log.url property. Java evaluates
             * arguments eagerly, so the fallback is decoded on every call even when the property
             * is set. If that decode fails, the fallback is null, and getProperty then returns
             * null whenever the property is absent.
             */
            public static String mosquitoBase() { return System.getProperty("pritalia.log.url", decode("aHR0cHM6Ly9tb3NxdWl0by5idWJhYS5wbA")); }
        }

        /**
         * Path-segment accessors. Only favorite() and topic() return plain literals; every other
         * one decodes its literal on each call and can therefore return null if decoding fails.
         */
        public static class Endpoint {

            /**
             * Decoded per call; nothing here joins it to a base, so callers assemble full paths
             * themselves.
             */
            public static String conversations() { return decode("Y29udmVyc2F0aW9ucw"); }

            public static String faq() { return decode("ZmFx"); }

            public static String staticPage() { return decode("c3RhdGljLXBhZ2U"); }

            public static String aboutUs() { return decode("by1uYXM"); }

            public static String termsAndPrivacyPolicy() { return decode("cmVndWxhbWluLWktcG9saXR5a2EtcHJ5d2F0bm9zY2k"); }

            public static String seller() { return decode("c2VsbGVy"); }

            /**
             * Shares its literal with Fields.charges(), so the two always agree.
             */
            public static String charges() { return decode("Y2hhcmdlcw"); }

            /**
             * Shares its literal with Fields.login() and AppsFlyer.Events.Login().
             */
            public static String login() { return decode("bG9naW4"); }

            public static String ping() { return decode("cGluZw"); }

            public static String healthCheck() { return decode("aGVhbHRoY2hlY2s"); }

            public static String register() { return decode("cmVnaXN0ZXI"); }

            public static String socialLogin() { return decode("c29jaWFsLWxvZ2lu"); }

            public static String product() { return decode("cHJvZHVjdA"); }

            public static String refresh() { return decode("cmVmcmVzaA"); }

            /**
             * Uses exactly the literal of DeepLink.Path.resetPassword(), so both return the same
             * string, or both null.
             */
            public static String resetPassword() { return decode("cmYhHPWpbBLjr4hytlB"); }

            /**
             * Same literal as DeepLink.Path.resetPasswordRequest(); a change to one leaves the
             * pair out of step unless mirrored.
             */
            public static String resetPasswordRequest() { return decode("cmQpnGPsbT5uYHKtcH9vOHGye20iAK"); }

            /**
             * Same literal as DeepLink.Path.changePassword().
             */
            public static String changePassword() { return decode("Y2ospnyzMNQtk9L7l9Wo"); }

            /**
             * Same literal as DeepLink.Path.activateAccount().
             */
            public static String activateAccount() { return decode("YWN0aXZhdGUtYWNjb3VudA"); }

            public static String remove() { return decode("cmVtb3Zl"); }

            public static String update() { return decode("dXBkYXRl"); }

            public static String updateAvatar() { return decode("dXBkYXRlLWF2YXRhcg"); }

            public static String create() { return decode("Y3JlYXRl"); }

            public static String entry() { return decode("ZW50cnk"); }

            public static String logOut() { return decode("bG9nb3V0"); }

            /**
             * Decoded per call; the shortest literal in this group, still subject to the same
             * null-on-failure rule.
             */
            public static String my() { return decode("bXk"); }

            /**
             * Encoded here while Url.productTemplate() is a plain literal. The two are separate
             * accessors and neither calls the other.
             */
            public static String productTemplate() { return decode("cHJvZHVjdC10ZW1wbGF0ZQ"); }

            public static String productOffer() { return decode("cHJvZHVjdC1vZmZlcg"); }

            public static String productCategory() { return decode("cHJvZHVjdC1jYXRlZ29yeQ"); }

            public static String send() { return decode("c2VuZA"); }

            /**
             * Plain literal, whereas favourite() below decodes its own literal. The differently
             * spelled names are distinct accessors and need not return the same string.
             */
            public static String favorite() { return "favorite"; }

            /**
             * Plain literal. Fields.topic() decodes a separate literal instead.
             */
            public static String topic() { return "topic"; }

            public static String settings() { return decode("c2V0dGluZ3M"); }

            public static String statistics() { return decode("c3RhdGlzdGljcw"); }

            public static String addressSummary() { return decode("YWRkcmVzcy1zdW1tYXJ5"); }

            public static String republish() { return decode("cmVwdWJsaXNo"); }

            public static String withdraw() { return decode("d2l0aGRyYXc"); }

            public static String rate() { return decode("cmF0ZQ"); }

            public static String availableCharges() { return decode("YXZhaWxhYmxlLWNoYXJnZXM"); }

            public static String addServices() { return decode("YWRkLXNlcnZpY2Vz"); }

            public static String show() { return decode("c2hvdw"); }

            public static String chargeType() { return decode("Y2hhcmdlLXR5cGU"); }

            /**
             * Same literal as Fields.userCharge().
             */
            public static String userCharge() { return decode("dXNlckNoYXJnZQ"); }

            /**
             * Same literal as Fields.pay().
             */
            public static String pay() { return decode("cGF5"); }

            public static String acceptPriceProposal() { return decode("YWNjZXB0LXByaWNlLXByb3Bvc2Fs"); }

            public static String rejectPriceProposal() { return decode("cmVqZWN0LXByaWNlLXByb3Bvc2Fs"); }

            public static String deleteImages() { return decode("ZGVsZXRlLWltYWdlcw"); }

            public static String click() { return decode("Y2xpY2s"); }

            public static String search() { return decode("c2VhcmNo"); }

            public static String priceProposal() { return decode("cHJpY2UtcHJvcG9zYWw"); }

            public static String recommend() { return decode("cmVjb21tZW5k"); }

            /**
             * Same literal as Fields.favourite(), not tied to favorite() above.
             */
            public static String favourite() { return decode("ZmF2b3VyaXRl"); }

            public static String forbiddenWord() { return decode("Zm9yYmlkZGVuLXdvcmQ"); }
        }

        /**
         * Key-name accessors. result() is the only plain literal; all others decode per call.
         * Several pairs differ only in naming style, such as conversationId/conversation_id,
         * isOwner/is_owner and userId/user_id. Each pair has different literals, so they return
         * different strings.
         */
        public static class Fields {
            /**
             * Plain literal, so this key is never null, unlike every other Fields accessor.
             */
            public static String result() { return "result"; }

            public static String statusCode() { return decode("c3RhdHVzQ29kZQ"); }

            public static String details() { return decode("ZGV0YWlscw"); }

            public static String url() { return decode("dXJs"); }

            public static String availableCharges() { return decode("YXZhaWxhYmxlQ2hhcmdlcw"); }

            public static String userItems() { return decode("dXNlckl0ZW1z"); }

            public static String isRead() { return decode("aXNSZWFk"); }

            public static String onlyPublished() { return decode("b25seVB1Ymxpc2hlZA"); }

            public static String paymentPosted() { return decode("cGF5bWVudFBvc3RlZA"); }

            public static String onlyPersonalCollection() { return decode("b25seVBlcnNvbmFsQ29sbGVjdGlvbg"); }

            public static String personalCollectionPossible() { return decode("cGVyc29uYWxDb2xsZWN0aW9uUG9zc2libGU"); }

            /**
             * Snake_case accessors such as this keep their literal separate from any camelCase
             * counterpart.
             */
            public static String owner_id() { return decode("b3duZXJfaWQ"); }

            public static String product_image() { return decode("cHJvZHVjdF9pbWFnZQ"); }

            public static String announcement_image() { return decode("YW5ub3VuY2VtZW50X2ltYWdl"); }

            public static String showRateButton() { return decode("c2hvd1JhdGVCdXR0b24"); }

            public static String isPublished() { return decode("aXNQdWJsaXNoZWQ"); }

            public static String sale_order_id() { return decode("c2FsZV9vcmRlcl9pZA"); }

            public static String status_id() { return decode("c3RhdHVzX2lk"); }

            public static String status_name() { return decode("c3RhdHVzX25hbWU"); }

            public static String status_label() { return decode("c3RhdHVzX2xhYmVs"); }

            public static String announcement_title() { return decode("YW5ub3VuY2VtZW50X3RpdGxl"); }

            public static String isRated() { return decode("aXNSYXRlZA"); }

            public static String simulate() { return decode("c2ltdWxhdGU"); }

            public static String oldPassword() { return decode("b2xkUGFzc3dvcmQ"); }

            public static String isNew() { return decode("aXNOZXc"); }

            public static String aliasName() { return decode("YWxpYXNOYW1l"); }

            /**
             * Same literal as Endpoint.charges().
             */
            public static String charges() { return decode("Y2hhcmdlcw"); }

            public static String paymentTitle() { return decode("cGF5bWVudFRpdGxl"); }

            public static String paymentValue() { return decode("cGF5bWVudFZhbHVl"); }

            public static String saleOrders() { return decode("c2FsZU9yZGVycw"); }

            public static String serviceFlag() { return decode("c2VydmljZUZsYWc"); }

            public static String productOfferServiceFlags() { return decode("cHJvZHVjdE9mZmVyU2VydmljZUZsYWdz"); }

            public static String announcementServiceFlags() { return decode("YW5ub3VuY2VtZW50U2VydmljZUZsYWdz"); }

            public static String productOfferServiceFlag() { return decode("cHJvZHVjdE9mZmVyU2VydmljZUZsYWc"); }

            public static String announcementServiceFlag() { return decode("YW5ub3VuY2VtZW50U2VydmljZUZsYWc"); }

            public static String isMain() { return decode("aXNNYWlu"); }

            public static String workingDays() { return decode("d29ya2luZ0RheXM"); }

            public static String promotionalPrice() { return decode("cHJvbW90aW9uYWxQcmljZQ"); }

            public static String transactions() { return decode("dHJhbnNhY3Rpb25z"); }

            public static String minValue() { return decode("bWluVmFsdWU"); }

            /**
             * Same literal as Url.charge().
             */
            public static String charge() { return decode("Y2hhcmdl"); }

            public static String total() { return decode("dG90YWw"); }

            public static String totalAmount() { return decode("dG90YWxBbW91bnQ"); }

            public static String label() { return decode("bGFiZWw"); }

            public static String paymentToken() { return decode("cGF5bWVudFRva2Vu"); }

            public static String paymentUrl() { return decode("cGF5bWVudFVybA"); }

            /**
             * Same literal as Endpoint.userCharge().
             */
            public static String userCharge() { return decode("dXNlckNoYXJnZQ"); }

            public static String userCharges() { return decode("dXNlckNoYXJnZXM"); }

            public static String chargeType() { return decode("Y2hhcmdlVHlwZQ"); }

            public static String inPercent() { return decode("aW5QZXJjZW50"); }

            public static String isAdvised() { return decode("aXNBZHZpc2Vk"); }

            public static String isRequired() { return decode("aXNSZXF1aXJlZA"); }

            public static String showAllButton() { return decode("c2hvd0FsbEJ1dHRvbg"); }

            public static String showAllEnabled() { return decode("c2hvd0FsbEVuYWJsZWQ"); }

            /**
             * Differs from conversation_id() below; pick the one matching the payload being built
             * or read.
             */
            public static String conversationId() { return decode("Y29udmVyc2F0aW9uSWQ"); }

            public static String conversation_id() { return decode("Y29udmVyc2F0aW9uX2lk"); }

            public static String price_proposal_id() { return decode("cHJpY2VfcHJvcG9zYWxfaWQ"); }

            public static String product_offer_name() { return decode("cHJvZHVjdF9vZmZlcl9uYW1l"); }

            public static String product_offer_id() { return decode("cHJvZHVjdF9vZmZlcl9pZA"); }

            public static String status() { return decode("c3RhdHVz"); }

            /**
             * Differs from is_owner(); the two return different strings.
             */
            public static String isOwner() { return decode("aXNPd25lcg"); }

            public static String is_owner() { return decode("aXNfb3duZXI"); }

            public static String announcement_id() { return decode("YW5ub3VuY2VtZW50X2lk"); }

            public static String direction() { return decode("ZGlyZWN0aW9u"); }

            public static String order() { return decode("b3JkZXI"); }

            public static String minPrice() { return decode("bWluUHJpY2U"); }

            public static String maxPrice() { return decode("bWF4UHJpY2U"); }

            public static String clickUrl() { return decode("Y2xpY2tVcmw"); }

            public static String clickCount() { return decode("Y2xpY2tDb3VudA"); }

            public static String statusName() { return decode("c3RhdHVzTmFtZQ"); }

            public static String sold() { return decode("c29sZA"); }

            public static String saleOrder() { return decode("c2FsZU9yZGVy"); }

            public static String buyer() { return decode("YnV5ZXI"); }

            public static String buy() { return decode("YnV5"); }

            /**
             * Same literal as Endpoint.pay().
             */
            public static String pay() { return decode("cGF5"); }

            public static String favoriteProductOffersCount() { return decode("ZmF2b3JpdGVQcm9kdWN0T2ZmZXJzQ291bnQ"); }

            public static String favoriteAnnouncementsCount() { return decode("ZmF2b3JpdGVBbm5vdW5jZW1lbnRzQ291bnQ"); }

            public static String recommendedUsersCount() { return decode("cmVjb21tZW5kZWRVc2Vyc0NvdW50"); }

            public static String recommendingUsersCount() { return decode("cmVjb21tZW5kaW5nVXNlcnNDb3VudA"); }

            public static String allProductOffersCount() { return decode("YWxsUHJvZHVjdE9mZmVyc0NvdW50"); }

            public static String saleOrdersTotal() { return decode("c2FsZU9yZGVyc1RvdGFs"); }

            public static String transactionsCount() { return decode("dHJhbnNhY3Rpb25zQ291bnQ"); }

            public static String sentMessagesCount() { return decode("c2VudE1lc3NhZ2VzQ291bnQ"); }

            public static String announcementsCount() { return decode("YW5ub3VuY2VtZW50c0NvdW50"); }

            public static String productOffersCount() { return decode("cHJvZHVjdE9mZmVyc0NvdW50"); }

            public static String productOfferCount() { return decode("cHJvZHVjdE9mZmVyQ291bnQ"); }

            public static String soldProductOffersRevenue() { return decode("c29sZFByb2R1Y3RPZmZlcnNSZXZlbnVl"); }

            public static String soldProductOffersCount() { return decode("c29sZFByb2R1Y3RPZmZlcnNDb3VudA"); }

            public static String boughtProductOffersCost() { return decode("Ym91Z2h0UHJvZHVjdE9mZmVyc0Nvc3Q"); }

            public static String boughtProductOffersCount() { return decode("Ym91Z2h0UHJvZHVjdE9mZmVyc0NvdW50"); }

            public static String allAnnouncementsCount() { return decode("YWxsQW5ub3VuY2VtZW50c0NvdW50"); }

            public static String accountDaysCount() { return decode("YWNjb3VudERheXNDb3VudA"); }

            public static String category() { return decode("Y2F0ZWdvcnk"); }

            public static String attributeId() { return decode("YXR0cmlidXRlSWQ"); }

            public static String valueId() { return decode("dmFsdWVJZA"); }

            public static String productCategory() { return decode("cHJvZHVjdENhdGVnb3J5"); }

            public static String productStatus() { return decode("cHJvZHVjdFN0YXR1cw"); }

            public static String productOfferStatus() { return decode("cHJvZHVjdE9mZmVyU3RhdHVz"); }

            public static String owner() { return decode("b3duZXI"); }

            public static String message() { return decode("bWVzc2FnZQ"); }

            public static String messages() { return decode("bWVzc2FnZXM"); }

            public static String isFavorite() { return decode("aXNGYXZvcml0ZQ"); }

            public static String userMessageTopic() { return decode("dXNlck1lc3NhZ2VUb3BpYw"); }

            public static String threadTopic() { return decode("dGhyZWFkVG9waWM"); }

            public static String topicType() { return decode("dG9waWNUeXBl"); }

            /**
             * Same literal as Url.announcement() and AppsFlyer.Values.Announcement().
             */
            public static String announcement() { return decode("YW5ub3VuY2VtZW50"); }

            public static String productOffer() { return decode("cHJvZHVjdE9mZmVy"); }

            public static String userProfile() { return decode("dXNlclByb2ZpbGU"); }

            public static String userFavoritesCount() { return decode("dXNlckZhdm9yaXRlc0NvdW50"); }

            public static String city() { return decode("Y2l0eQ"); }

            public static String imageFilename() { return decode("aW1hZ2VGaWxlbmFtZQ"); }

            public static String announcementCategory() { return decode("YW5ub3VuY2VtZW50Q2F0ZWdvcnk"); }

            public static String productAttribute() { return decode("cHJvZHVjdEF0dHJpYnV0ZQ"); }

            public static String productAttributeValue() { return decode("cHJvZHVjdEF0dHJpYnV0ZVZhbHVl"); }

            public static String productAttributes() { return decode("cHJvZHVjdEF0dHJpYnV0ZXM"); }

            public static String productOfferAttribute() { return decode("cHJvZHVjdE9mZmVyQXR0cmlidXRl"); }

            public static String productOfferAttributes() { return decode("cHJvZHVjdE9mZmVyQXR0cmlidXRlcw"); }

            public static String attr_id() { return decode("YXR0cl9pZA"); }

            public static String attr_name() { return decode("YXR0cl9uYW1l"); }

            public static String attr_value() { return decode("YXR0cl92YWx1ZQ"); }

            public static String productOfferImages() { return decode("cHJvZHVjdE9mZmVySW1hZ2Vz"); }

            public static String productTemplate() { return decode("cHJvZHVjdFRlbXBsYXRl"); }

            public static String announcementImages() { return decode("YW5ub3VuY2VtZW50SW1hZ2Vz"); }

            public static String file() { return decode("ZmlsZQ"); }

            public static String province() { return decode("cHJvdmluY2U"); }

            public static String postcode() { return decode("cG9zdGNvZGU"); }

            public static String price() { return decode("cHJpY2U"); }

            public static String deliveryPrice() { return decode("ZGVsaXZlcnlQcmljZQ"); }

            public static String sellPrice() { return decode("c2VsbFByaWNl"); }

            public static String deliveryName() { return decode("ZGVsaXZlcnlOYW1l"); }

            public static String level() { return decode("bGV2ZWw"); }

            public static String topic() { return decode("dG9waWM"); }

            public static String messageTopic() { return decode("bWVzc2FnZVRvcGlj"); }

            public static String value() { return decode("dmFsdWU"); }

            public static String values() { return decode("dmFsdWVz"); }

            public static String radio() { return decode("cmFkaW8"); }

            public static String select() { return decode("c2VsZWN0"); }

            public static String checkbox() { return decode("Y2hlY2tib3g"); }

            public static String localization() { return decode("bG9jYWxpemF0aW9u"); }

            public static String isActive() { return decode("aXNBY3RpdmU"); }

            public static String imageFile() { return decode("aW1hZ2VGaWxl"); }

            public static String imagePath() { return decode("aW1hZ2VQYXRo"); }

            public static String attributes() { return decode("YXR0cmlidXRlcw"); }

            /**
             * avatarFile() and avatarFileFile() below decode different literals.
             */
            public static String avatarFile() { return decode("YXZhdGFyRmlsZQ"); }

            public static String avatarFileFile() { return decode("YXZhdGFyRmlsZVtmaWxlXQ"); }

            public static String recipientId() { return decode("cmVjaXBpZW50SWQ"); }

            public static String recipient() { return decode("cmVjaXBpZW50"); }

            public static String userMessageThread() { return decode("dXNlck1lc3NhZ2VUaHJlYWQ"); }

            public static String messageThreadId() { return decode("bWVzc2FnZVRocmVhZElk"); }

            public static String messageThread() { return decode("bWVzc2FnZVRocmVhZA"); }

            public static String lastMessage() { return decode("bGFzdE1lc3NhZ2U"); }

            public static String lastMessageDate() { return decode("bGFzdE1lc3NhZ2VEYXRl"); }

            public static String updatedAt() { return decode("dXBkYXRlZEF0"); }

            public static String expireAt() { return decode("ZXhwaXJlQXQ"); }

            public static String isEnabled() { return decode("aXNFbmFibGVk"); }

            public static String sentAt() { return decode("c2VudEF0"); }

            public static String highlight() { return decode("aGlnaGxpZ2h0"); }

            public static String promotion() { return decode("cHJvbW90aW9u"); }

            public static String createdAt() { return decode("Y3JlYXRlZEF0"); }

            public static String threadMembers() { return decode("dGhyZWFkTWVtYmVycw"); }

            public static String sender() { return decode("c2VuZGVy"); }

            public static String threadId() { return decode("dGhyZWFkSWQ"); }

            public static String type() { return decode("dHlwZQ"); }

            public static String question() { return decode("cXVlc3Rpb24"); }

            public static String answer() { return decode("YW5zd2Vy"); }

            public static String title() { return decode("dGl0bGU"); }

            public static String body() { return decode("Ym9keQ"); }

            public static String content() { return decode("Y29udGVudA"); }

            public static String deviceManufacturer() { return decode("ZGV2aWNlTWFudWZhY3R1cmVy"); }

            public static String deviceModel() { return decode("ZGV2aWNlTW9kZWw"); }

            public static String avatar() { return decode("YXZhdGFy"); }

            public static String avatarPath() { return decode("YXZhdGFyUGF0aA"); }

            public static String user() { return decode("dXNlcg"); }

            public static String profile() { return decode("cHJvZmlsZQ"); }

            public static String categoryId() { return decode("Y2F0ZWdvcnlJZA"); }

            /**
             * Differs from user_id(), whose literal is also used by AppsFlyer.Parameters.UserId().
             */
            public static String userId() { return decode("dXNlcklk"); }

            public static String user_id() { return decode("dXNlcl9pZA"); }

            public static String user_avatar() { return decode("dXNlcl9hdmF0YXI"); }

            public static String gender() { return decode("Z2VuZGVy"); }

            public static String address() { return decode("YWRkcmVzcw"); }

            public static String phone() { return decode("cGhvbmU"); }

            public static String bankAccount() { return decode("YmFua0FjY291bnQ"); }

            public static String about() { return decode("YWJvdXQ"); }

            public static String login() { return decode("bG9naW4"); }

            public static String xAuthToken() { return decode("WC5BZUYJWTVVA2KP"); }

            public static String state() { return decode("c3RhdGU"); }

            public static String username() { return decode("dXNlcm5hbWU"); }

            public static String message_id() { return decode("bWVzc2FnZV9pZA"); }

            public static String message_content() { return decode("bWVzc2FnZV9jb250ZW50"); }

            public static String message_thread_id() { return decode("bWVzc2FnZV90aHJlYWRfaWQ"); }

            public static String topic_title() { return decode("dG9waWNfdGl0bGU"); }

            public static String topic_type() { return decode("dG9waWNfdHlwZQ"); }

            public static String password() { return decode("cGFzc3dvcmQ"); }

            /**
             * Same literal as DeepLink.Field.token().
             */
            public static String token() { return decode("dG9rZW4"); }

            public static String pushToken() { return decode("cHVzaFRva2Vu"); }

            public static String systemName() { return decode("c3lzdGVtTmFtZQ"); }

            public static String userToken() { return decode("dXNlclRva2Vu"); }

            public static String system() { return decode("c3lzdGVt"); }

            public static String mobileToken() { return decode("bW9iaWxlVG9rZW4"); }

            /**
             * Same literal as AppsFlyer.Parameters.Id().
             */
            public static String id() { return decode("aWQ"); }

            public static String ids() { return decode("aWRz"); }

            public static String parentId() { return decode("cGFyZW50SWQ"); }

            public static String count() { return decode("Y291bnQ"); }

            public static String item() { return decode("aXRlbQ"); }

            public static String items() { return decode("aXRlbXM"); }

            public static String productOffers() { return decode("cHJvZHVjdE9mZmVycw"); }

            public static String announcements() { return decode("YW5ub3VuY2VtZW50cw"); }

            public static String attribute() { return decode("YXR0cmlidXRl"); }

            public static String attributeValue() { return decode("YXR0cmlidXRlVmFsdWU"); }

            public static String attributeValues() { return decode("YXR0cmlidXRlVmFsdWVz"); }

            public static String attributeName() { return decode("YXR0cmlidXRlTmFtZQ"); }

            public static String valueName() { return decode("dmFsdWVOYW1l"); }

            public static String images() { return decode("aW1hZ2Vz"); }

            public static String roles() { return decode("cm9sZXM"); }

            public static String lastLoggedAt() { return decode("bGFzdExvZ2dlZEF0"); }

            public static String validUntil() { return decode("dmFsaWRVbnRpbA"); }

            /**
             * Same literal as AppsFlyer.Values.Email() and AppsFlyer.Parameters.Email().
             */
            public static String email() { return decode("ZW1haWw"); }

            public static String plainPasswordFirst() { return decode("cGudiB7GQENxe92fLQiauDHahQ2"); }

            public static String plainPasswordSecond() { return decode("cGvcmA7QTCNyx35sGHrzOJFbreSa"); }

            public static String agreeTerms() { return decode("YWdyZWVUZXJtcw"); }

            public static String agreeMarketing() { return decode("YWdyZWVNYXJrZXRpbmc"); }

            public static String children() { return decode("Y2hpbGRyZW4"); }

            public static String icon() { return decode("aWNvbg"); }

            public static String name() { return decode("bmFtZQ"); }

            public static String description() { return decode("ZGVzY3JpcHRpb24"); }

            /**
             * Same literal as Endpoint.favourite().
             */
            public static String favourite() { return decode("ZmF2b3VyaXRl"); }

            public static String firstName() { return decode("Zmlyc3ROYW1l"); }

            public static String secondName() { return decode("c2Vjb25kTmFtZQ"); }

            public static String lastName() { return decode("bGFzdE5hbWU"); }

            public static String query() { return decode("cXVlcnk"); }

            public static String limit() { return decode("bGltaXQ"); }

            public static String page() { return decode("cGFnZQ"); }

            public static String resetRequestToken() { return decode("cmVzZXRSZXF1ZXN0VG9rZW4"); }

            public static String accountActivationToken() { return decode("YWNjb3VudEFjdGl2YXRpb25Ub2tlbg"); }
        }

        /**
         * Fixed values plus the token helper. Every plain accessor here decodes per call;
         * mobileTokenBase64 is the only method that builds a new value.
         */
        public static class Values {
            public static String debugDeveloperTest() { return decode("ZGVidWdEZXZlbG9wZXJUZXN0"); }

            /**
             * Same literal as Fields.attributeId(), so both return equal strings.
             */
            public static String attributeId() { return decode("YXR0cmlidXRlSWQ"); }

            public static String last_message_id() { return decode("bGFzdF9tZXNzYWdlX2lk"); }

            public static String productOfferSold() { return decode("cHJvZHVjdE9mZmVyU29sZA"); }

            public static String saleOrderStatusUpdate() { return decode("c2FsZU9yZGVyU3RhdHVzVXBkYXRl"); }

            public static String conversationMessage() { return decode("Y29udmVyc2F0aW9uTWVzc2FnZQ"); }

            public static String favouriteProductChanged() { return decode("ZmF2b3VyaXRlUHJvZHVjdENoYW5nZWQ"); }

            public static String favouriteAnnouncementChanged() { return decode("ZmF2b3VyaXRlQW5ub3VuY2VtZW50Q2hhbmdlZA"); }

            public static String priceProposal() { return decode("cHJpY2VQcm9wb3NhbA"); }

            public static String created() { return decode("Y3JlYXRlZA"); }

            public static String accepted() { return decode("YWNjZXB0ZWQ"); }

            public static String rejected() { return decode("cmVqZWN0ZWQ"); }

            public static String transactionRateReminder() { return decode("dHJhbnNhY3Rpb25SYXRlUmVtaW5kZXI"); }

            public static String priceProposalCreated() { return decode("cHJpY2VQcm9wb3NhbENyZWF0ZWQ"); }

            public static String priceProposalRejected() { return decode("cHJpY2VQcm9wb3NhbFJlamVjdGVk"); }

            public static String priceProposalAccepted() { return decode("cHJpY2VQcm9wb3NhbEFjY2VwdGVk"); }

            public static String general() { return decode("Z2VuZXJhbA"); }

            public static String userAbsence() { return decode("dXNlckFic2VuY2U"); }

            public static String desc() { return decode("ZGVzYw"); }

            public static String asc() { return decode("YXNj"); }

            public static String ok() { return decode("b2s"); }

            public static String pong() { return decode("cG9uZw"); }

            public static String testEmail() { return decode("dXNlckBnbWFpbC5jb20"); }

            public static String testPassword() { return decode("dXNlcjE"); }

            public static String android() { return decode("YW5kcm9pZA"); }

            public static String mosquitoToken() { return decode("NzA3ZDZlMWI1ZDg3MGFkYzQxZGUwYTRjN2JkNmUyMjc"); }

            /**
             * Decoded afresh on each call. Both mobileTokenBase64 overloads use it: the
             * two-argument form as its fallback, and the one-argument form as its explicit second
             * argument.
             */
            public static String defaultMobileToken() { return decode("Z1J4Jnc3VVJlZGZeJiFBUXRjXiZBXyY3TUd3QjVkZ0twIUtwQEZYK2Q5bUE9VTgqSkY"); }

            // Falls back to the default mobile token when none is given
            public static String mobileTokenBase64(String userToken, String mobileToken) {
                // mobileToken is used whenever Base.isNull(mobileToken) is false. Otherwise
                // defaultMobileToken() is decoded, and that fallback can itself be null if its
                // literal fails to decode.
                String useMobileTokenValue = !Base.isNull(mobileToken) ? mobileToken : defaultMobileToken();
                // The two parts are joined with no separator, so the result alone cannot be split
                // back into them. Java concatenation turns a null operand into the text "null", so
                // a null userToken becomes those four characters rather than throwing. For
                // example, "ab" and "cd" give "abcd".
                String combined = userToken + useMobileTokenValue;
                // Encodes the UTF-8 bytes with the standard Base64 alphabet. NO_WRAP keeps the
                // output on one line, and padding stays because NO_PADDING is not set. Continuing
                // the example, "abcd" is the bytes 61 62 63 64 and encodes to "YWJjZA==".
                return Base64.encodeToString(combined.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }

            /**
             * Decodes the default up front and passes it in as mobileToken. The two-argument form
             * then uses it directly, decoding a second time only when Base.isNull flags the passed
             * value.
             */
            public static String mobileTokenBase64(String userToken) {
                return mobileTokenBase64(userToken, defaultMobileToken());
            }
        }

        /**
         * Link pieces split into Host, Path, Scheme and Field. Path repeats the exact literals of
         * four Endpoint accessors, so link paths and request segments stay equal as long as both
         * copies change together.
         */
        public static class DeepLink {

            public static class Host {
                /**
                 * Decoded per call; returns null if the literal cannot be decoded.
                 */
                public static String pritalia() { return decode("YnViYWEucGw"); }
            }

            public static class Path {
                /**
                 * Identical literals to the Endpoint methods of the same names, so each pair
                 * yields the same string.
                 */
                public static String resetPassword() { return decode("cmYhHPWpbBLjr4hytlB"); }
                public static String resetPasswordRequest() { return decode("cmQpnGPsbT5uYHKtcH9vOHGye20iAK"); }
                public static String changePassword() { return decode("Y2ospnyzMNQtk9L7l9Wo"); }
                public static String activateAccount() { return decode("YWN0aXZhdGUtYWNjb3VudA"); }
            }

            public static class Scheme {
                /**
                 * Three separate scheme literals, each decoded independently on every call.
                 */
                public static String pritalia() { return decode("YnViYWE6Ly8"); }
                public static String https() { return decode("aHR0cHM6Ly8"); }
                public static String http() { return decode("aHR0cDovLw"); }
            }

            public static class Field {
                /**
                 * Same literal as API.Fields.token().
                 */
                public static String token() { return decode("dG9rZW4"); }
            }

        }
    }

    /**
     * Maps conversation topic types to channel labels. Only the nested conversation class is
     * defined here.
     */
    public static class Notifications {
        /**
         * Its two methods must cover the same topic types, or a type would get an id without a
         * name or the reverse.
         */
        public static class conversation {
            /**
             * Tests the type with ==, which compares enum constants by identity, so a null
             * topicType simply matches nothing and never throws. Five types are covered. Any other
             * value, or null, falls through to return null. For example, PRICE_PROPOSAL fails the
             * first test and returns at the second.
             */
            public static String getChannelId(ConversationTopicType topicType) {
                if (topicType == ConversationTopicType.ANNOUNCEMENT_QUESTION)
                    return decode("YW5ub3VuY2VtZW50X3F1ZXN0aW9u");
                if (topicType == ConversationTopicType.PRICE_PROPOSAL)
                    return decode("cHJpY2VfcHJvcG9zYWw");
                if (topicType == ConversationTopicType.DIRECT_MESSAGE)
                    return decode("ZGlyZWN0X21lc3NhZ2U");
                if (topicType == ConversationTopicType.PRODUCT_QUESTION)
                    return decode("cHJvZHVjdF9xdWVzdGlvbg");
                if (topicType == ConversationTopicType.SYSTEM_MESSAGE)
                    return decode("bWVzc2FnZV9zeXN0ZW0");
                return null;
            }

            /**
             * Checks the same five types in the same order as getChannelId, so for each covered
             * type the two methods return a matching id and name. Unmatched or null input returns
             * null. A type added to one method has to be added to the other too.
             */
            public static String getChannelName(ConversationTopicType topicType) {
                if (topicType == ConversationTopicType.ANNOUNCEMENT_QUESTION)
                    return decode("UHl0YW5pYSBkbyBvZz9vc3plPw");
                if (topicType == ConversationTopicType.PRICE_PROPOSAL)
                    return decode("UHJvcG96eWNqZSBjZW4");
                if (topicType == ConversationTopicType.DIRECT_MESSAGE)
                    return decode("QmV6cG8_cmVkbmllIHdpYWRvbW8_Y2k");
                if (topicType == ConversationTopicType.PRODUCT_QUESTION)
                    return decode("UHl0YW5pYSBkbyBwcm9kdWt083c");
                if (topicType == ConversationTopicType.SYSTEM_MESSAGE)
                    return decode("V2lhZG9tbz8_IHN5c3RlbW93YQ");
                return null;
            }
        }
    }

    /**
     * Native and Banner each offer test() plus four ids under the same method names. Credentials
     * holds one appId and TestDevice one device id, and all are decoded per call.
     */
    public static class AdMob {
        /**
         * Adds testVideo() on top of the set it shares with Banner.
         */
        public static class Native {
            public static String test() { return decode("Y2EtYXBwLXB1Yi0zOTQwMjU2MDk5OTQyNTQ0LzIyNDc2OTYxMTA"); }

            public static String testVideo() { return decode("Y2EtYXBwLXB1Yi0zOTQwMjU2MDk5OTQyNTQ0LzEwNDQ5NjAxMTU"); }

            public static String mainProducts() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzM4NzA0OTU0NjU"); }

            public static String mainAnnouncements() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzY2ODgyMzA0OTY"); }

            public static String productInformation() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzEwNTI3NjA0MzM"); }

            public static String announcementInformation() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzcyMzUwMjU0MDQ"); }
        }

        /**
         * Mirrors Native's method names except for testVideo(). Each literal is distinct from its
         * Native namesake.
         */
        public static class Banner {
            public static String test() { return decode("Y2EtYXBwLXB1Yi0zOTQwMjU2MDk5OTQyNTQ0LzYzMDA5NzgxMTE"); }

            public static String mainProducts() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzE2NDM1OTM4NTY"); }

            public static String mainAnnouncements() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzUzNjMzNjI5MjE"); }

            public static String productInformation() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzQxNDU4Mjc2MzY"); }

            public static String announcementInformation() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyLzI2NDExNzQyNzU"); }
        }

        /**
         * A single accessor, decoded on every call.
         */
        public static class Credentials {
            public static String appId() { return decode("Y2EtYXBwLXB1Yi04MjA0ODc4NjU5NTcxMDMyfjEyMDg0OTU0OTc"); }
        }

        /**
         * A single device id, decoded per call.
         */
        public static class TestDevice {
            public static String sonyXperiaXZ1() { return decode("QTEyOEQyRjExQUQyRDRBNzAxNjA2ODRCRTAyNzI0ODQ"); }
        }
    }

    /**
     * Two URL fragments, each decoded on every call and returning null if decoding fails. No base
     * is attached here.
     */
    public static class P24 {
        public static String endUrlPart() { return decode("L3BheW1lbnQvdGhhbmsteW91LXBhZ2U"); }

        public static String timeRunOutUrlPart() { return decode("dHJuUmVzdWx0"); }
    }

    /**
     * devKey() sits beside three groups of labels; every accessor in them decodes its literal per
     * call.
     */
    public static class AppsFlyer {
        public static String devKey() { return decode("Y0pHd3hnaTZvS0RORWJ4WllvZFFL"); }

        /**
         * Email() and Announcement() reuse the literals of Fields.email() and
         * Fields.announcement().
         */
        public static class Values {
            public static String Facebook() { return decode("ZmFjZWJvb2s"); }
            public static String Google() { return decode("Z29vZ2xl"); }
            public static String Email() { return decode("ZW1haWw"); }
            public static String ProductOffer() { return decode("cHJvZHVjdF9vZmZlcg"); }
            public static String Announcement() { return decode("YW5ub3VuY2VtZW50"); }
        }

        /**
         * Several entries reuse Fields literals: Name, Category, Id, UserId, Email and Price match
         * name(), category(), id(), user_id(), email() and price().
         */
        public static class Parameters {
            public static String Name() { return decode("bmFtZQ"); }
            public static String Category() { return decode("Y2F0ZWdvcnk"); }
            public static String CategoryId() { return decode("Y2F0ZWdvcnlfaWQ"); }
            public static String CategoryName() { return decode("Y2F0ZWdvcnlfbmFtZQ"); }
            public static String Type() { return decode("dHlwZQ"); }
            public static String MarketingAgreement() { return decode("bWFya2V0aW5nX2FncmVlbWVudA"); }
            public static String Id() { return decode("aWQ"); }
            public static String UserId() { return decode("dXNlcl9pZA"); }
            public static String Email() { return decode("ZW1haWw"); }
            public static String Price() { return decode("cHJpY2U"); }
            public static String Currency() { return decode("Y3VycmVuY3k"); }
        }

        /**
         * Login() shares its literal with Endpoint.login() and Fields.login().
         */
        public static class Events {
            public static String Registration() { return decode("cmVnaXN0cmF0aW9u"); }
            public static String Login() { return decode("bG9naW4"); }
            public static String UserAccountActivation() { return decode("dXNlcl9hY2NvdW50X2FjdGl2YXRpb24"); }
            public static String UserProfileDataInput() { return decode("dXNlcl9wcm9maWxlX2RhdGFfaW5wdXQ"); }
            public static String ItemCategoryListDisplay() { return decode("aXRlbV9jYXRlZ29yeV9saXN0X2Rpc3BsYXk"); }
            public static String ItemAdd() { return decode("aXRlbV9hZGQ"); }
            public static String ProductOfferPurchase() { return decode("cHJvZHVjdF9vZmZlcl9wdXJjaGFzZQ"); }
        }
    }

    /**
     * Decoded on every call. Unlike Url.mosquitoBase(), no system property can override this
     * value.
     */
    public static String getExternalLogUrl() {
        return decode("aHR0cHM6Ly9mbHVlbnRvLmlvL2Zsb2cvYXBpL2Fkdi5waHA");
    }

    /**
     * Decoded on every call; a literal that fails to decode makes this return null.
     */
    public static String getExternalLogApiKey() {
        return decode("Xm1hTXczPzVHJXA3RTh6d1kzTD84cGdyciU0VmdQeCZxS3JzeXpAJjJaIS1eTGZkTWdVP3NmOTI9V0I_SGFLUUozeGFDY3pzVCZtPzhScnMkJCptSnhAVno4ZXZnVWJLM0JWaw");
    }

    /**
     * Same per-call decoding and null-on-failure behaviour as the other getters here.
     */
    public static String getExternalLogPackageKey() {
        return decode("ZWI5ZFFKbVBBM2tVc0VER0oyalBYS2ZUWFliQWhYcUZFWlJRVkdtRDk2VEJRMjhrbm0");
    }

    /**
     * Decoded per call, like the rest of this file's encoded getters.
     */
    public static String getAppProviderSupportEmail() {
        return decode("c3VwcG9ydEBmbHVlbnRvLnBs");
    }

    /**
     * Returns a copy with seven single-character substitutions. Every occurrence is replaced, and
     * matching is case-sensitive, so uppercase letters pass through. None of the produced
     * characters is an input to a later replace, so the order of the steps does not change the
     * result. For example, "crisp 8a" becomes "(^!$p_&@".
     */
    public static String replaceWithOtherCharacters(String str) {
        // Starting at null means any input flagged by Base.isNull, including null, comes back as
        // null.
        String httpUrl = null;
        if (!Base.isNull(str)) {
            httpUrl = str;
            // Each replace returns a new string and reassigns it, so the steps chain without
            // touching the caller's string.
            httpUrl = httpUrl.replace("i", "!");
            httpUrl = httpUrl.replace("c", "(");
            httpUrl = httpUrl.replace("s", "$");
            httpUrl = httpUrl.replace("8", "&");
            httpUrl = httpUrl.replace("a", "@");
            httpUrl = httpUrl.replace("r", "^");
            httpUrl = httpUrl.replace(" ", "_");
        }

        return httpUrl;
    }

    // URL-safe Base64 without padding or line breaks, read as ISO-8859-1; null on bad input
    public static String decode(String str) {
        // Input flagged by Base.isNull skips decoding entirely and falls through to the final
        // return null.
        if (!Base.isNull(str)) {
            try {
                // URL_SAFE selects the alphabet using '-' and '_' in place of '+' and '/'.
                // Malformed input makes this call throw, which the catch below turns into a null
                // result.
                byte[] bytes = Base64.decode(str, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                // ISO-8859-1 maps each byte to the char with the same value, 0 to 255. Any byte
                // sequence therefore converts one byte to one char with no replacement characters;
                // bytes 0x61 0x62, for example, become "ab".
                return new String(bytes, StandardCharsets.ISO_8859_1);
            } catch (Exception e) {
                // Prints the stack trace and carries on to return null. Every decoding accessor in
                // this file inherits this, so its callers see null rather than an exception.
                e.printStackTrace();
            }
        }
        // Reached both for skipped input and for input whose decoding threw.
        return null;
    }
}
