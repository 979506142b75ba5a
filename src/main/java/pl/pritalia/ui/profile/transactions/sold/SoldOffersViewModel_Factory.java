/*
 * Builds a SoldOffersViewModel for Dagger from three Providers: sold offers, old product details
 * and navigation. get resolves each provider and hands the values to newInstance. newInstance is
 * the one place the constructor is called, and create only stores the providers.
 */
package pl.pritalia.ui.profile.transactions.sold;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.GetOldProductDetails;
import pl.pritalia.domain.profile.usecase.GetSoldOffersUseCase;
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation;

public final class SoldOffersViewModel_Factory implements Factory<SoldOffersViewModel> {
  /**
   * Providers are held so that resolution is deferred to each get call rather than done when the
   * factory is created.
   */
  private final Provider<GetSoldOffersUseCase> getSoldOffersUseCaseProvider;

  private final Provider<GetOldProductDetails> getOldProductDetailsProvider;

  private final Provider<ProfileExternalNavigation> profileExternalNavigationProvider;

  public SoldOffersViewModel_Factory(
      Provider<GetSoldOffersUseCase> getSoldOffersUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider) {
    this.getSoldOffersUseCaseProvider = getSoldOffersUseCaseProvider;
    this.getOldProductDetailsProvider = getOldProductDetailsProvider;
    this.profileExternalNavigationProvider = profileExternalNavigationProvider;
  }

  @Override
  public SoldOffersViewModel get() {
    // The providers are read in the constructor's order. Their three distinct types mean a
    // misordered call would not compile.
    return newInstance(getSoldOffersUseCaseProvider.get(), getOldProductDetailsProvider.get(), profileExternalNavigationProvider.get());
  }

  public static SoldOffersViewModel_Factory create(
      Provider<GetSoldOffersUseCase> getSoldOffersUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider) {
    return new SoldOffersViewModel_Factory(getSoldOffersUseCaseProvider, getOldProductDetailsProvider, profileExternalNavigationProvider);
  }

  public static SoldOffersViewModel newInstance(GetSoldOffersUseCase getSoldOffersUseCase,
      GetOldProductDetails getOldProductDetails,
      ProfileExternalNavigation profileExternalNavigation) {
    // Arguments are forwarded unchanged to the constructor.
    return new SoldOffersViewModel(getSoldOffersUseCase, getOldProductDetails, profileExternalNavigation);
  }
}
