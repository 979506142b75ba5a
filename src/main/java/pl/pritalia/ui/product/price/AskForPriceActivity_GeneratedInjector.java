/*
 * Declares the callback a component uses to inject an AskForPriceActivity.
 */
package pl.pritalia.ui.product.price;

public interface AskForPriceActivity_GeneratedInjector {
    void injectAskForPriceActivity(AskForPriceActivity askForPriceActivity);
}
