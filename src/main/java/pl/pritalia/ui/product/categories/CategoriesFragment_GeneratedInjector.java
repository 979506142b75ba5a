package pl.pritalia.ui.product.categories;

/**
 * Interface generated for injecting {@code CategoriesFragment}.
 */
public interface CategoriesFragment_GeneratedInjector {
  /**
   * The generated component implements this to fill the fragment's injected members.
   */
  void injectCategoriesFragment(final CategoriesFragment categoriesFragment);
}
