/*
 * Supplies a CoroutineDispatcher to Dagger by calling DispatchersModule.provideDispatcherIO, which
 * takes no arguments, so this factory holds only the module and no providers.
 */
package pl.pritalia.domain.common;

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
    // Each call reruns the module method, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcherIO());
  }
}
