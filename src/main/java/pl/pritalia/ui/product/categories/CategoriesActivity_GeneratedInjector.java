package pl.pritalia.ui.product.categories;

/**
 * Interface generated for injecting {@code CategoriesActivity}.
 */
public interface CategoriesActivity_GeneratedInjector {
  /**
   * The generated component implements this to fill the activity's injected members.
   */
  void injectCategoriesActivity(final CategoriesActivity categoriesActivity);
}
