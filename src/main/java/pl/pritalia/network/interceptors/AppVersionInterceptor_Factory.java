/*
 * Supplies AppVersionInterceptor objects, which take no dependencies, through one lazily created
 * shared factory.
 */
package pl.pritalia.network.interceptors;

import dagger.internal.Factory;

public final class AppVersionInterceptor_Factory implements Factory<AppVersionInterceptor> {
  @Override
  public AppVersionInterceptor get() {
    return newInstance();
  }

  public static AppVersionInterceptor_Factory create() {
    // The same factory is handed to every caller. Its get() still creates a separate interceptor
    // on each call.
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionInterceptor newInstance() {
    return new AppVersionInterceptor();
  }

  private static final class InstanceHolder {
    private static final AppVersionInterceptor_Factory INSTANCE = new AppVersionInterceptor_Factory();
  }
}
