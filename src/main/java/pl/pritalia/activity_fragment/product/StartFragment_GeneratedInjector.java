/*
 * Declares the single hook through which Hilt fills a StartFragment's injected members.
 */
package pl.pritalia.activity_fragment.product;

public interface StartFragment_GeneratedInjector {
  void injectStartFragment(StartFragment startFragment);
}
