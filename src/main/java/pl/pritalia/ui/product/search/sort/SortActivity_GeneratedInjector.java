/*
 * Declares one method that injects dependencies into a given SortActivity instance.
 */
package pl.pritalia.ui.product.search.sort;

public interface SortActivity_GeneratedInjector {
  void injectSortActivity(SortActivity sortActivity);
}
