/*
 * Declares the callback a component uses to inject a FilterActivity.
 */
package pl.pritalia.ui.product.search.filter;

public interface FilterActivity_GeneratedInjector {
    void injectFilterActivity(FilterActivity filterActivity);
}
