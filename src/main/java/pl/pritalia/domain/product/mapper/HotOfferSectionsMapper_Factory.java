/*
 * Supplies HotOfferSectionsMapper objects, each built around a SimpleProductMapper resolved from
 * the stored provider when get() runs. create() wraps a provider in a new factory, and
 * newInstance() builds the mapper from a SimpleProductMapper the caller already has.
 */
package pl.pritalia.domain.product.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.mapper.SimpleProductMapper;

public final class HotOfferSectionsMapper_Factory implements Factory<HotOfferSectionsMapper> {
  private final Provider<SimpleProductMapper> productMapperProvider;

  public HotOfferSectionsMapper_Factory(Provider<SimpleProductMapper> productMapperProvider) {
    this.productMapperProvider = productMapperProvider;
  }

  @Override
  public HotOfferSectionsMapper get() {
    // The provider is asked again on every call, and every call constructs a new
    // HotOfferSectionsMapper.
    return newInstance(productMapperProvider.get());
  }

  public static HotOfferSectionsMapper_Factory create(
      Provider<SimpleProductMapper> productMapperProvider) {
    return new HotOfferSectionsMapper_Factory(productMapperProvider);
  }

  public static HotOfferSectionsMapper newInstance(SimpleProductMapper productMapper) {
    return new HotOfferSectionsMapper(productMapper);
  }
}
