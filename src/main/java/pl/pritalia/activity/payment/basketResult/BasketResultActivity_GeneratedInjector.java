/*
 * Declares the single method through which a Dagger component injects a BasketResultActivity.
 */
package pl.pritalia.activity.payment.basketResult;

public interface BasketResultActivity_GeneratedInjector {
  void injectBasketResultActivity(BasketResultActivity basketResultActivity);
}
