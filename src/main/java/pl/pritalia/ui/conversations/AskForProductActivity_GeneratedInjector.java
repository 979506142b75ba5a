package pl.pritalia.ui.conversations;

/**
 * Interface generated for injecting {@code AskForProductActivity}.
 */
public interface AskForProductActivity_GeneratedInjector {
  /**
   * The generated component implements this to fill the activity's injected members.
   */
  void injectAskForProductActivity(final AskForProductActivity askForProductActivity);
}
