package pl.pritalia.ui.product.create;

/**
 * Interface generated for injecting {@code CreateProductActivity}.
 */
public interface CreateProductActivity_GeneratedInjector {
  /**
   * The generated component implements this to fill the activity's injected members.
   */
  void injectCreateProductActivity(final CreateProductActivity createProductActivity);
}
