/*
 * Declares the component method that injects a ProductOfferDetailsActivity's fields.
 */
package pl.pritalia.activity.productOffer.details;

public interface ProductOfferDetailsActivity_GeneratedInjector {
  void injectProductOfferDetailsActivity(ProductOfferDetailsActivity productOfferDetailsActivity);
}
