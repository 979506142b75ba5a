/*
 * Supplies an OkHttp Interceptor to Dagger by handing a SessionManager to
 * AuthModule.provideAuthInterceptor. get() takes the SessionManager from its provider and goes
 * through the static method, which rejects a null result with a NullPointerException.
 */
package pl.pritalia.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import pl.pritalia.datasource.util.SessionManager;

public final class AuthModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final AuthModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthModule_ProvideAuthInterceptorFactory(AuthModule module,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Interceptor get() {
    // Nothing is cached here, so each call asks the provider again and reruns the module method.
    return provideAuthInterceptor(module, sessionManagerProvider.get());
  }

  public static AuthModule_ProvideAuthInterceptorFactory create(AuthModule module,
      Provider<SessionManager> sessionManagerProvider) {
    return new AuthModule_ProvideAuthInterceptorFactory(module, sessionManagerProvider);
  }

  public static Interceptor provideAuthInterceptor(AuthModule instance,
      SessionManager sessionManager) {
    // Callers may also use this directly with their own module and SessionManager, and they get
    // the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthInterceptor(sessionManager));
  }
}
