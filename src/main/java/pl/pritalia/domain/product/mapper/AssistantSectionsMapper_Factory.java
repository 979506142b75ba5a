/*
 * Supplies AssistantSectionsMapper objects, each built around a SimpleProductMapper that is taken
 * from the stored provider at the moment get() runs. create() wraps a provider in a new factory,
 * and newInstance() builds the mapper directly from a SimpleProductMapper already in hand.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class AssistantSectionsMapper_Factory implements Factory<AssistantSectionsMapper> {
  private final Provider<SimpleProductMapper> simpleProductMapperProvider;

  public AssistantSectionsMapper_Factory(Provider<SimpleProductMapper> simpleProductMapperProvider) {
    this.simpleProductMapperProvider = simpleProductMapperProvider;
  }

  @Override
  public AssistantSectionsMapper get() {
    // Every call constructs a new mapper; the factory keeps no result between calls.
    return newInstance(simpleProductMapperProvider.get());
  }

  public static AssistantSectionsMapper_Factory create(
      Provider<SimpleProductMapper> simpleProductMapperProvider) {
    return new AssistantSectionsMapper_Factory(simpleProductMapperProvider);
  }

  public static AssistantSectionsMapper newInstance(SimpleProductMapper simpleProductMapper) {
    return new AssistantSectionsMapper(simpleProductMapper);
  }
}
