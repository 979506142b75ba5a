/*
 * Builds a PublishedOffersViewModel for Dagger from four Providers, one for each constructor
 * dependency: active offers, inactive offers, old product details and navigation. get pulls one
 * value from each provider and forwards them to newInstance. newInstance is the only call to the
 * constructor and can also be used with dependencies the caller already holds. create just wraps
 * the providers, so nothing is resolved until get runs.
 */
package pl.pritalia.ui.profile.transactions.published;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.GetOldProductDetails;
import pl.pritalia.domain.profile.usecase.GetPublishedActiveOffersUseCase;
import pl.pritalia.domain.profile.usecase.GetPublishedInactiveOffersUseCase;
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation;

public final class PublishedOffersViewModel_Factory implements Factory<PublishedOffersViewModel> {
  /**
   * Kept as Providers so that each get call asks for the dependencies again instead of reusing
   * values captured at construction.
   */
  private final Provider<GetPublishedActiveOffersUseCase> getPublishedActiveOffersUseCaseProvider;

  private final Provider<GetPublishedInactiveOffersUseCase> getPublishedInactiveOffersUseCaseProvider;

  private final Provider<GetOldProductDetails> getOldProductDetailsProvider;

  private final Provider<ProfileExternalNavigation> profileExternalNavigationProvider;

  public PublishedOffersViewModel_Factory(
      Provider<GetPublishedActiveOffersUseCase> getPublishedActiveOffersUseCaseProvider,
      Provider<GetPublishedInactiveOffersUseCase> getPublishedInactiveOffersUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider) {
    this.getPublishedActiveOffersUseCaseProvider = getPublishedActiveOffersUseCaseProvider;
    this.getPublishedInactiveOffersUseCaseProvider = getPublishedInactiveOffersUseCaseProvider;
    this.getOldProductDetailsProvider = getOldProductDetailsProvider;
    this.profileExternalNavigationProvider = profileExternalNavigationProvider;
  }

  @Override
  public PublishedOffersViewModel get() {
    // The argument order must match newInstance and the view model constructor. Since every
    // parameter has its own type, a swap is caught at compile time.
    return newInstance(getPublishedActiveOffersUseCaseProvider.get(), getPublishedInactiveOffersUseCaseProvider.get(), getOldProductDetailsProvider.get(), profileExternalNavigationProvider.get());
  }

  public static PublishedOffersViewModel_Factory create(
      Provider<GetPublishedActiveOffersUseCase> getPublishedActiveOffersUseCaseProvider,
      Provider<GetPublishedInactiveOffersUseCase> getPublishedInactiveOffersUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider) {
    // The static form hands back a new factory wrapping the same providers; no dependency is
    // touched yet.
    return new PublishedOffersViewModel_Factory(getPublishedActiveOffersUseCaseProvider, getPublishedInactiveOffersUseCaseProvider, getOldProductDetailsProvider, profileExternalNavigationProvider);
  }

  public static PublishedOffersViewModel newInstance(
      GetPublishedActiveOffersUseCase getPublishedActiveOffersUseCase,
      GetPublishedInactiveOffersUseCase getPublishedInactiveOffersUseCase,
      GetOldProductDetails getOldProductDetails,
      ProfileExternalNavigation profileExternalNavigation) {
    // The dependencies are passed through as given; this method does no checking of its own.
    return new PublishedOffersViewModel(getPublishedActiveOffersUseCase, getPublishedInactiveOffersUseCase, getOldProductDetails, profileExternalNavigation);
  }
}
