/*
 * Supplies a SecurePreferences instance for Dagger by calling provideSecurePreferences on the
 * stored UtilsModule whenever get runs. Preconditions.checkNotNullFromProvides throws on a null
 * result, and no provider is needed since the module method takes no arguments.
 */
package pl.pritalia.di.modules;

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideSecurePreferencesFactory implements Factory<SecurePreferences> {
  private final UtilsModule module;

  public UtilsModule_ProvideSecurePreferencesFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public SecurePreferences get() {
    return provideSecurePreferences(module);
  }

  public static UtilsModule_ProvideSecurePreferencesFactory create(UtilsModule module) {
    return new UtilsModule_ProvideSecurePreferencesFactory(module);
  }

  public static SecurePreferences provideSecurePreferences(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurePreferences());
  }
}
