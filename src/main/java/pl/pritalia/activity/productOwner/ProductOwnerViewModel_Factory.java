/*
 * Supplies ProductOwnerViewModel objects from six providers covering favorites handling, the
 * user's product and profile, a compatibility mapper and the session manager. The constructor only
 * stores the providers. get draws one value from each provider in a fixed order and passes them to
 * newInstance, which calls the view model constructor. newInstance also lets other code build the
 * view model from ready values without going through providers.
 */
package pl.pritalia.activity.productOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;
import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.domain.usecase.product.AddToFavoritesUseCase;
import pl.pritalia.domain.usecase.product.GetUserProductUseCase;
import pl.pritalia.domain.usecase.product.RemoveFromFavoritesUseCase;
import pl.pritalia.domain.usecase.profile.GetUserProfileUseCase;

public final class ProductOwnerViewModel_Factory implements Factory<ProductOwnerViewModel> {
  private final Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider;

  private final Provider<RemoveFromFavoritesUseCase> removeFromFavoritesUseCaseProvider;

  private final Provider<GetUserProductUseCase> getUserProductUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<ProductCompatibilityMapper> mapperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ProductOwnerViewModel_Factory(
      Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveFromFavoritesUseCase> removeFromFavoritesUseCaseProvider,
      Provider<GetUserProductUseCase> getUserProductUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.addToFavoritesUseCaseProvider = addToFavoritesUseCaseProvider;
    this.removeFromFavoritesUseCaseProvider = removeFromFavoritesUseCaseProvider;
    this.getUserProductUseCaseProvider = getUserProductUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ProductOwnerViewModel get() {
    // Each call builds a new view model and asks every provider again, so unscoped dependencies
    // differ between view models while scoped ones are shared. A provider that throws stops the
    // build before the constructor runs.
    return newInstance(addToFavoritesUseCaseProvider.get(), removeFromFavoritesUseCaseProvider.get(), getUserProductUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), mapperProvider.get(), sessionManagerProvider.get());
  }

  public static ProductOwnerViewModel_Factory create(
      Provider<AddToFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveFromFavoritesUseCase> removeFromFavoritesUseCaseProvider,
      Provider<GetUserProductUseCase> getUserProductUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProductOwnerViewModel_Factory(addToFavoritesUseCaseProvider, removeFromFavoritesUseCaseProvider, getUserProductUseCaseProvider, getUserProfileUseCaseProvider, mapperProvider, sessionManagerProvider);
  }

  /**
   * Parameter order must match the ProductOwnerViewModel constructor exactly, with the two
   * favorites use cases first and the session manager last. Swapping two parameters of different
   * types would fail to compile rather than silently assign the wrong value.
   */
  public static ProductOwnerViewModel newInstance(AddToFavoritesUseCase addToFavoritesUseCase,
      RemoveFromFavoritesUseCase removeFromFavoritesUseCase,
      GetUserProductUseCase getUserProductUseCase, GetUserProfileUseCase getUserProfileUseCase,
      ProductCompatibilityMapper mapper, SessionManager sessionManager) {
    return new ProductOwnerViewModel(addToFavoritesUseCase, removeFromFavoritesUseCase, getUserProductUseCase, getUserProfileUseCase, mapper, sessionManager);
  }
}
