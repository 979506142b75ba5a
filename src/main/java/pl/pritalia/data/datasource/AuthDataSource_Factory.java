/*
 * Supplies AuthDataSource objects through Dagger's Factory interface. get() pulls one value from
 * each of the three stored providers and hands them to newInstance, which calls the AuthDataSource
 * constructor. The static create wraps providers in a factory, and newInstance builds the object
 * from ready values.
 */
package pl.pritalia.data.datasource;

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.network.api.AuthApi;

public final class AuthDataSource_Factory implements Factory<AuthDataSource> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<SecurePreferences> securePrefsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthDataSource_Factory(Provider<AuthApi> authApiProvider,
      Provider<SecurePreferences> securePrefsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.authApiProvider = authApiProvider;
    this.securePrefsProvider = securePrefsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthDataSource get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. Every
    // get() queries them again and returns a new AuthDataSource.
    return newInstance(authApiProvider.get(), securePrefsProvider.get(), sessionManagerProvider.get());
  }

  public static AuthDataSource_Factory create(Provider<AuthApi> authApiProvider,
      Provider<SecurePreferences> securePrefsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AuthDataSource_Factory(authApiProvider, securePrefsProvider, sessionManagerProvider);
  }

  public static AuthDataSource newInstance(AuthApi authApi, SecurePreferences securePrefs,
      SessionManager sessionManager) {
    return new AuthDataSource(authApi, securePrefs, sessionManager);
  }
}
