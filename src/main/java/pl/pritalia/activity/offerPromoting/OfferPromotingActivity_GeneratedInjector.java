/*
 * Declares the single method through which a Dagger component injects an OfferPromotingActivity.
 */
package pl.pritalia.activity.offerPromoting;

public interface OfferPromotingActivity_GeneratedInjector {
  void injectOfferPromotingActivity(OfferPromotingActivity offerPromotingActivity);
}
