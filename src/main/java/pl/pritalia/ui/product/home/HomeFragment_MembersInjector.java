/*
 * Fills HomeFragment's externalNavigator and navigator fields from two providers. injectMembers()
 * draws the external navigator first and then the navigator, each through its own static helper.
 * Each helper writes the field directly, and that direct write needs both fields to be visible
 * within this package.
 */
package pl.pritalia.ui.product.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.pritalia.ui.product.navigation.ProductExternalNavigator;
import pl.pritalia.ui.product.navigation.ProductNavigator;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ProductExternalNavigator> externalNavigatorProvider;

  private final Provider<ProductNavigator> navigatorProvider;

  public HomeFragment_MembersInjector(Provider<ProductExternalNavigator> externalNavigatorProvider,
      Provider<ProductNavigator> navigatorProvider) {
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ProductExternalNavigator> externalNavigatorProvider,
      Provider<ProductNavigator> navigatorProvider) {
    return new HomeFragment_MembersInjector(externalNavigatorProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectExternalNavigator(instance, externalNavigatorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The static helpers let one field be set on its own, with a value that need not come from a
   * provider.
   */
  public static void injectExternalNavigator(HomeFragment instance,
      ProductExternalNavigator externalNavigator) {
    instance.externalNavigator = externalNavigator;
  }

  public static void injectNavigator(HomeFragment instance, ProductNavigator navigator) {
    instance.navigator = navigator;
  }
}
