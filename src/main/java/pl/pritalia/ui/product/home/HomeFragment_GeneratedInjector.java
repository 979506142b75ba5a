/*
 * Declares the single method through which a HomeFragment receives its injected fields.
 */
package pl.pritalia.ui.product.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
