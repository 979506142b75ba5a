/*
 * Builds AppVersionInterceptor objects, which need no dependencies. Each get() or newInstance()
 * call constructs a new interceptor, while create() always returns one shared factory.
 */
package pl.pritalia.retrofit.base.interceptors;

import dagger.internal.Factory;

public final class AppVersionInterceptor_Factory implements Factory<AppVersionInterceptor> {
  @Override
  public AppVersionInterceptor get() {
    return newInstance();
  }

  public static AppVersionInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionInterceptor newInstance() {
    return new AppVersionInterceptor();
  }

  /**
   * The holder class creates the shared factory only when create() first reads it. JVM class
   * initialization runs that creation once, even if several threads call create() at the same
   * time.
   */
  private static final class InstanceHolder {
    private static final AppVersionInterceptor_Factory INSTANCE = new AppVersionInterceptor_Factory();
  }
}
