/*
 * Lets Dagger build a CityMapper: get() fetches a ProvinceMapper from its provider and passes it
 * to newInstance, which calls the constructor, so each get() yields a new CityMapper.
 */
package pl.pritalia.domain.common.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityMapper_Factory implements Factory<CityMapper> {
  private final Provider<ProvinceMapper> provinceMapperProvider;

  public CityMapper_Factory(Provider<ProvinceMapper> provinceMapperProvider) {
    this.provinceMapperProvider = provinceMapperProvider;
  }

  @Override
  public CityMapper get() {
    return newInstance(provinceMapperProvider.get());
  }

  public static CityMapper_Factory create(Provider<ProvinceMapper> provinceMapperProvider) {
    return new CityMapper_Factory(provinceMapperProvider);
  }

  public static CityMapper newInstance(ProvinceMapper provinceMapper) {
    return new CityMapper(provinceMapper);
  }
}
