/*
 * Supplies the kotlinx.serialization Json object to Dagger by calling
 * SerializationModule.provideJsonSerialization. That method takes no inputs, so unlike the
 * Retrofit-based factories this one holds only the module.
 */
package pl.pritalia.serialization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class SerializationModule_ProvideJsonSerializationFactory implements Factory<Json> {
  private final SerializationModule module;

  public SerializationModule_ProvideJsonSerializationFactory(SerializationModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    // Each call goes back to the module; this factory keeps no copy of the Json.
    return provideJsonSerialization(module);
  }

  public static SerializationModule_ProvideJsonSerializationFactory create(
      SerializationModule module) {
    return new SerializationModule_ProvideJsonSerializationFactory(module);
  }

  public static Json provideJsonSerialization(SerializationModule instance) {
    // A null from the module fails here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonSerialization());
  }
}
