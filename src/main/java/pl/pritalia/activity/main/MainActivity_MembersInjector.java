/*
 * Fills three fields of a MainActivity from providers given at construction. The constructor or
 * create only stores the providers. injectMembers then takes one value from each provider, always
 * in the same order, and passes it to the matching static setter. The setters write directly into
 * the activity's fields, so those fields must be reachable from this package.
 */
package pl.pritalia.activity.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.pritalia.navigation.TabsNavigationBridge;
import pl.pritalia.ui.common.navigation.AppReviewNavigation;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<TabsNavigationBridge> navigationBridgeProvider;

  private final Provider<AppReviewNavigation> reviewNavigatorProvider;

  public MainActivity_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<TabsNavigationBridge> navigationBridgeProvider,
      Provider<AppReviewNavigation> reviewNavigatorProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.navigationBridgeProvider = navigationBridgeProvider;
    this.reviewNavigatorProvider = reviewNavigatorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<TabsNavigationBridge> navigationBridgeProvider,
      Provider<AppReviewNavigation> reviewNavigatorProvider) {
    return new MainActivity_MembersInjector(mainViewModelFactoryProvider, navigationBridgeProvider, reviewNavigatorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() asks its provider again, so whether the activity receives a shared or a fresh
    // instance depends only on how that provider is scoped.
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectNavigationBridge(instance, navigationBridgeProvider.get());
    injectReviewNavigator(instance, reviewNavigatorProvider.get());
  }

  /**
   * Static, so this one field can be set without an injector instance.
   */
  public static void injectMainViewModelFactory(MainActivity instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectNavigationBridge(MainActivity instance,
      TabsNavigationBridge navigationBridge) {
    instance.navigationBridge = navigationBridge;
  }

  public static void injectReviewNavigator(MainActivity instance,
      AppReviewNavigation reviewNavigator) {
    instance.reviewNavigator = reviewNavigator;
  }
}
