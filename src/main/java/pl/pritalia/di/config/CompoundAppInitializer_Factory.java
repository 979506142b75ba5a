/*
 * Builds a CompoundAppInitializer for Dagger injection. get resolves the whole Set of
 * AppInitializer from a single provider and passes it to newInstance, so each call constructs a
 * new CompoundAppInitializer around whatever set the provider returns.
 */
package pl.pritalia.di.config;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class CompoundAppInitializer_Factory implements Factory<CompoundAppInitializer> {
  /**
   * One provider for the whole set, not one per initializer.
   */
  private final Provider<Set<AppInitializer>> initializersProvider;

  public CompoundAppInitializer_Factory(Provider<Set<AppInitializer>> initializersProvider) {
    this.initializersProvider = initializersProvider;
  }

  @Override
  public CompoundAppInitializer get() {
    return newInstance(initializersProvider.get());
  }

  public static CompoundAppInitializer_Factory create(
      Provider<Set<AppInitializer>> initializersProvider) {
    return new CompoundAppInitializer_Factory(initializersProvider);
  }

  public static CompoundAppInitializer newInstance(Set<AppInitializer> initializers) {
    return new CompoundAppInitializer(initializers);
  }
}
