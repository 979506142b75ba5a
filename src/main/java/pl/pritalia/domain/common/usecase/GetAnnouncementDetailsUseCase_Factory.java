/*
 * Builds GetAnnouncementDetailsUseCase objects from three dependencies: a CommonDataSource, a
 * SessionManager and an AnnouncementMapper. create and the constructor only store the three
 * providers. Nothing is resolved until get, which asks each provider once and forwards the results
 * to newInstance in that order. newInstance calls the use case constructor and can be used without
 * providers.
 */
package pl.pritalia.domain.common.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.datasource.common.CommonDataSource;
import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.domain.common.mapper.AnnouncementMapper;

public final class GetAnnouncementDetailsUseCase_Factory implements Factory<GetAnnouncementDetailsUseCase> {
  private final Provider<CommonDataSource> dataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnnouncementMapper> mapperProvider;

  public GetAnnouncementDetailsUseCase_Factory(Provider<CommonDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnnouncementMapper> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Each call builds a new use case, and the providers are queried left to right, data source
   * first and mapper last.
   */
  @Override
  public GetAnnouncementDetailsUseCase get() {
    return newInstance(dataSourceProvider.get(), sessionManagerProvider.get(), mapperProvider.get());
  }

  public static GetAnnouncementDetailsUseCase_Factory create(
      Provider<CommonDataSource> dataSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnnouncementMapper> mapperProvider) {
    return new GetAnnouncementDetailsUseCase_Factory(dataSourceProvider, sessionManagerProvider, mapperProvider);
  }

  /**
   * The argument order must match the use case constructor, since the three values are passed
   * straight through.
   */
  public static GetAnnouncementDetailsUseCase newInstance(CommonDataSource dataSource,
      SessionManager sessionManager, AnnouncementMapper mapper) {
    return new GetAnnouncementDetailsUseCase(dataSource, sessionManager, mapper);
  }
}
