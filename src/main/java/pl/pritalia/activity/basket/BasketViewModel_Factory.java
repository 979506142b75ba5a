/*
 * Builds BasketViewModel instances from eight dependencies: seven use cases and a
 * ProductCompatibilityMapper. The factory keeps one Provider per dependency, and get() resolves
 * all of them and passes the results to the static newInstance, the only place the BasketViewModel
 * constructor is called. The public constructor and create() wire the same eight providers in the
 * same order, and neither one resolves anything.
 */
package pl.pritalia.activity.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;
import pl.pritalia.domain.usecase.basket.AskForDeliveryUseCase;
import pl.pritalia.domain.usecase.basket.CreateBasketOrderUseCase;
import pl.pritalia.domain.usecase.basket.GetBasketUseCase;
import pl.pritalia.domain.usecase.basket.RemoveFromBasketUseCase;
import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase;
import pl.pritalia.domain.usecase.product.GetSingleProductUseCase;
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  /**
   * Each of the eight provider fields feeds one BasketViewModel constructor argument, in the order
   * they are declared here.
   */
  private final Provider<GetBasketUseCase> getBasketUseCaseProvider;

  private final Provider<RemoveFromBasketUseCase> removeFromBasketUseCaseProvider;

  private final Provider<CreateBasketOrderUseCase> createBasketOrderUseCaseProvider;

  private final Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider;

  /**
   * Supplies the GetLoggedUserProfileUseCase that becomes the fifth constructor argument, named
   * getUserProfileUseCase there too.
   */
  private final Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider;

  private final Provider<AskForDeliveryUseCase> askForDeliveryUseCaseProvider;

  private final Provider<ProductCompatibilityMapper> mapperProvider;

  /**
   * Only stores the providers, so building the factory creates no dependency; each provider is
   * first touched in get().
   */
  public BasketViewModel_Factory(Provider<GetBasketUseCase> getBasketUseCaseProvider,
      Provider<RemoveFromBasketUseCase> removeFromBasketUseCaseProvider,
      Provider<CreateBasketOrderUseCase> createBasketOrderUseCaseProvider,
      Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider,
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider,
      Provider<AskForDeliveryUseCase> askForDeliveryUseCaseProvider,
      Provider<ProductCompatibilityMapper> mapperProvider) {
    this.getBasketUseCaseProvider = getBasketUseCaseProvider;
    this.removeFromBasketUseCaseProvider = removeFromBasketUseCaseProvider;
    this.createBasketOrderUseCaseProvider = createBasketOrderUseCaseProvider;
    this.getSingleProductUseCaseProvider = getSingleProductUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getMinSupportedVersionUseCaseProvider = getMinSupportedVersionUseCaseProvider;
    this.askForDeliveryUseCaseProvider = askForDeliveryUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BasketViewModel get() {
    // Resolves each of the eight providers once per call, left to right in constructor order. If
    // any get() throws, the later providers are not resolved and no view model is built.
    return newInstance(getBasketUseCaseProvider.get(), removeFromBasketUseCaseProvider.get(), createBasketOrderUseCaseProvider.get(), getSingleProductUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), getMinSupportedVersionUseCaseProvider.get(), askForDeliveryUseCaseProvider.get(), mapperProvider.get());
  }

  /**
   * Gives the same result as the constructor with the same providers and makes a new factory on
   * each call, unlike the shared single instance the key factories return.
   */
  public static BasketViewModel_Factory create(
      Provider<GetBasketUseCase> getBasketUseCaseProvider,
      Provider<RemoveFromBasketUseCase> removeFromBasketUseCaseProvider,
      Provider<CreateBasketOrderUseCase> createBasketOrderUseCaseProvider,
      Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider,
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider,
      Provider<AskForDeliveryUseCase> askForDeliveryUseCaseProvider,
      Provider<ProductCompatibilityMapper> mapperProvider) {
    return new BasketViewModel_Factory(getBasketUseCaseProvider, removeFromBasketUseCaseProvider, createBasketOrderUseCaseProvider, getSingleProductUseCaseProvider, getUserProfileUseCaseProvider, getMinSupportedVersionUseCaseProvider, askForDeliveryUseCaseProvider, mapperProvider);
  }

  /**
   * Builds a view model straight from resolved dependencies, skipping the providers. Because get()
   * goes through here, a change to the BasketViewModel constructor only needs this call and the
   * parameter lists that feed it updated.
   */
  public static BasketViewModel newInstance(GetBasketUseCase getBasketUseCase,
      RemoveFromBasketUseCase removeFromBasketUseCase,
      CreateBasketOrderUseCase createBasketOrderUseCase,
      GetSingleProductUseCase getSingleProductUseCase,
      GetLoggedUserProfileUseCase getUserProfileUseCase,
      GetMinSupportedVersionUseCase getMinSupportedVersionUseCase,
      AskForDeliveryUseCase askForDeliveryUseCase, ProductCompatibilityMapper mapper) {
    return new BasketViewModel(getBasketUseCase, removeFromBasketUseCase, createBasketOrderUseCase, getSingleProductUseCase, getUserProfileUseCase, getMinSupportedVersionUseCase, askForDeliveryUseCase, mapper);
  }
}
