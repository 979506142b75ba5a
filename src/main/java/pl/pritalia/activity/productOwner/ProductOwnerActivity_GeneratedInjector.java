/*
 * Contract the component provides so the product owner activity can be injected.
 */
package pl.pritalia.activity.productOwner;

public interface ProductOwnerActivity_GeneratedInjector {
  void injectProductOwnerActivity(ProductOwnerActivity productOwnerActivity);
}
