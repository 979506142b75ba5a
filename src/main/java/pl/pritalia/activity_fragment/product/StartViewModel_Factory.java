/*
 * Builds StartViewModel objects for Dagger from nine dependencies. The constructor only stores
 * nine providers. Each get() call asks every provider for a value and passes the results to
 * newInstance, which calls the StartViewModel constructor. create() is the static way to obtain
 * the factory. newInstance lets a caller build the view model from objects it already has, without
 * providers. The nine arguments appear in the same order in the constructor, create and
 * newInstance, and that order follows the StartViewModel constructor, so a new dependency has to
 * be added at the same position in all of them.
 */
package pl.pritalia.activity_fragment.product;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;
import pl.pritalia.data.datastore.product.ProductDataStoreImpl;
import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.domain.usecase.product.AddToFavoritesUseCase;
import pl.pritalia.domain.usecase.product.GetCategoriesUseCase;
import pl.pritalia.domain.usecase.product.GetProductsWithAdsUseCase;
import pl.pritalia.domain.usecase.product.RemoveFromFavoritesUseCase;
import pl.pritalia.domain.usecase.product.UpdateSelectedCategory;
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase;

public final class StartViewModel_Factory implements Factory<StartViewModel> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved again on every
   * get(). Whether that returns a shared object or a new one depends on how that type is bound.
   */
  private final Provider<ProductDataStoreImpl> productDataStoreProvider;

  private final Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<UpdateSelectedCategory> updateSelectedCategoryProvider;

  private final Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider;

  private final Provider<RemoveFromFavoritesUseCase> removeFromFavoritesUseCaseProvider;

  private final Provider<ProductCompatibilityMapper> mapperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<GetProductsWithAdsUseCase> getProductsWithAdsUseCaseProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory never builds a
   * dependency.
   */
  public StartViewModel_Factory(Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<UpdateSelectedCategory> updateSelectedCategoryProvider,
      Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveFromFavoritesUseCase> removeFromFavoritesUseCaseProvider,
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<GetProductsWithAdsUseCase> getProductsWithAdsUseCaseProvider) {
    this.productDataStoreProvider = productDataStoreProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.updateSelectedCategoryProvider = updateSelectedCategoryProvider;
    this.addToFavoritesUseCaseProvider = addToFavoritesUseCaseProvider;
    this.removeFromFavoritesUseCaseProvider = removeFromFavoritesUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.getProductsWithAdsUseCaseProvider = getProductsWithAdsUseCaseProvider;
  }

  @Override
  public StartViewModel get() {
    // Calls get() on all nine providers, in field order, on each call, and caches nothing. Two
    // calls therefore give two separate StartViewModel objects, even where some of their
    // dependencies are shared.
    return newInstance(productDataStoreProvider.get(), getUserProfileUseCaseProvider.get(), updateSelectedCategoryProvider.get(), addToFavoritesUseCaseProvider.get(), removeFromFavoritesUseCaseProvider.get(), mapperProvider.get(), sessionManagerProvider.get(), getCategoriesUseCaseProvider.get(), getProductsWithAdsUseCaseProvider.get());
  }

  /**
   * Static creator used by wiring code. Like the constructor it only wraps the providers, so no
   * dependency is built until get() runs.
   */
  public static StartViewModel_Factory create(
      Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<UpdateSelectedCategory> updateSelectedCategoryProvider,
      Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveFromFavoritesUseCase> removeFromFavoritesUseCaseProvider,
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<GetProductsWithAdsUseCase> getProductsWithAdsUseCaseProvider) {
    return new StartViewModel_Factory(productDataStoreProvider, getUserProfileUseCaseProvider, updateSelectedCategoryProvider, addToFavoritesUseCaseProvider, removeFromFavoritesUseCaseProvider, mapperProvider, sessionManagerProvider, getCategoriesUseCaseProvider, getProductsWithAdsUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. get() also goes through
   * here, so the constructor call is written in one place only.
   */
  public static StartViewModel newInstance(ProductDataStoreImpl productDataStore,
      GetLoggedUserProfileUseCase getUserProfileUseCase,
      UpdateSelectedCategory updateSelectedCategory, AddToFavoritesUseCase addToFavoritesUseCase,
      RemoveFromFavoritesUseCase removeFromFavoritesUseCase, ProductCompatibilityMapper mapper,
      SessionManager sessionManager, GetCategoriesUseCase getCategoriesUseCase,
      GetProductsWithAdsUseCase getProductsWithAdsUseCase) {
    return new StartViewModel(productDataStore, getUserProfileUseCase, updateSelectedCategory, addToFavoritesUseCase, removeFromFavoritesUseCase, mapper, sessionManager, getCategoriesUseCase, getProductsWithAdsUseCase);
  }
}
