/*
 * Supplies TabsNavigationBridge objects, which need no dependencies, through one lazily created
 * shared factory.
 */
package pl.pritalia.navigation;

import dagger.internal.Factory;

public final class TabsNavigationBridge_Factory implements Factory<TabsNavigationBridge> {
  @Override
  public TabsNavigationBridge get() {
    return newInstance();
  }

  /**
   * Always returns the same factory, held by InstanceHolder. Each get() on it still constructs a
   * new bridge.
   */
  public static TabsNavigationBridge_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TabsNavigationBridge newInstance() {
    return new TabsNavigationBridge();
  }

  private static final class InstanceHolder {
    private static final TabsNavigationBridge_Factory INSTANCE = new TabsNavigationBridge_Factory();
  }
}
