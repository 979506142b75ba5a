/*
 * Declares the callback a component uses to inject a SearchActivity.
 */
package pl.pritalia.ui.product.search;

public interface SearchActivity_GeneratedInjector {
    void injectSearchActivity(SearchActivity searchActivity);
}
