/*
 * Declares the single method a dependency component implements to inject a BasketActivity.
 */
package pl.pritalia.activity.basket;

public interface BasketActivity_GeneratedInjector {
  void injectBasketActivity(BasketActivity basketActivity);
}
