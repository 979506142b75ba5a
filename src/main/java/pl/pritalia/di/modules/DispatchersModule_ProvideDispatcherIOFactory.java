/*
 * Supplies a CoroutineDispatcher for Dagger by calling provideDispatcherIO on the stored
 * DispatchersModule each time get runs. The result passes through
 * Preconditions.checkNotNullFromProvides, which throws if the module returns null, so injection
 * sites never receive null.
 */
package pl.pritalia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideDispatcherIOFactory implements Factory<CoroutineDispatcher> {
  private final DispatchersModule module;

  public DispatchersModule_ProvideDispatcherIOFactory(DispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDispatcherIO(module);
  }

  public static DispatchersModule_ProvideDispatcherIOFactory create(DispatchersModule module) {
    return new DispatchersModule_ProvideDispatcherIOFactory(module);
  }

  public static CoroutineDispatcher provideDispatcherIO(DispatchersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcherIO());
  }
}
