/*
 * Declares the single method through which a ProductDetailsActivity receives its injected
 * dependencies.
 */
package pl.pritalia.ui.product.details;

public interface ProductDetailsActivity_GeneratedInjector {
  void injectProductDetailsActivity(ProductDetailsActivity productDetailsActivity);
}
