/*
 * Declares the hook through which a component fills a ProductOfferCreateUpdateActivity's fields.
 */
package pl.pritalia.activity.productOffer.create;

public interface ProductOfferCreateUpdateActivity_GeneratedInjector {
  void injectProductOfferCreateUpdateActivity(
      ProductOfferCreateUpdateActivity productOfferCreateUpdateActivity);
}
