/*
 * Supplies the Set of AppInitializer for Dagger by calling provideInitializers on the stored
 * InitializersModule on every get. Preconditions.checkNotNullFromProvides rejects a null set with
 * an exception, so consumers of the binding never receive null, while an empty set still passes.
 */
package pl.pritalia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import pl.pritalia.di.config.AppInitializer;

public final class InitializersModule_ProvideInitializersFactory implements Factory<Set<AppInitializer>> {
  private final InitializersModule module;

  public InitializersModule_ProvideInitializersFactory(InitializersModule module) {
    this.module = module;
  }

  @Override
  public Set<AppInitializer> get() {
    return provideInitializers(module);
  }

  public static InitializersModule_ProvideInitializersFactory create(InitializersModule module) {
    return new InitializersModule_ProvideInitializersFactory(module);
  }

  public static Set<AppInitializer> provideInitializers(InitializersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInitializers());
  }
}
