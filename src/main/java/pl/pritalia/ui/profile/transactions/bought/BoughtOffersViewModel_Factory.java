/*
 * Builds a BoughtOffersViewModel for Dagger by holding one Provider per constructor dependency and
 * asking each for a value when get is called. The static create method only wraps the four
 * providers. newInstance takes dependencies that are already resolved and is the single place that
 * calls the constructor, so get and any direct caller pass arguments in the same order.
 */
package pl.pritalia.ui.profile.transactions.bought;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.product.usecase.GetOldProductDetails;
import pl.pritalia.domain.profile.usecase.GetBoughtPaidOffersUseCase;
import pl.pritalia.domain.profile.usecase.GetBoughtUnpaidOffersUseCase;
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation;

public final class BoughtOffersViewModel_Factory implements Factory<BoughtOffersViewModel> {
  /**
   * Providers are kept instead of values, so dependencies are resolved at each get call and not
   * when the factory is built.
   */
  private final Provider<GetBoughtPaidOffersUseCase> getBoughtPaidOffersUseCaseProvider;

  private final Provider<GetBoughtUnpaidOffersUseCase> getBoughtUnpaidOffersUseCaseProvider;

  private final Provider<GetOldProductDetails> getOldProductDetailsProvider;

  private final Provider<ProfileExternalNavigation> profileExternalNavigationProvider;

  public BoughtOffersViewModel_Factory(
      Provider<GetBoughtPaidOffersUseCase> getBoughtPaidOffersUseCaseProvider,
      Provider<GetBoughtUnpaidOffersUseCase> getBoughtUnpaidOffersUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider) {
    this.getBoughtPaidOffersUseCaseProvider = getBoughtPaidOffersUseCaseProvider;
    this.getBoughtUnpaidOffersUseCaseProvider = getBoughtUnpaidOffersUseCaseProvider;
    this.getOldProductDetailsProvider = getOldProductDetailsProvider;
    this.profileExternalNavigationProvider = profileExternalNavigationProvider;
  }

  @Override
  public BoughtOffersViewModel get() {
    // The providers are queried in the constructor's order: paid offers, unpaid offers, old
    // product details, then navigation. Because all four parameter types differ, passing them in
    // the wrong order fails to compile instead of silently mixing them up.
    return newInstance(getBoughtPaidOffersUseCaseProvider.get(), getBoughtUnpaidOffersUseCaseProvider.get(), getOldProductDetailsProvider.get(), profileExternalNavigationProvider.get());
  }

  public static BoughtOffersViewModel_Factory create(
      Provider<GetBoughtPaidOffersUseCase> getBoughtPaidOffersUseCaseProvider,
      Provider<GetBoughtUnpaidOffersUseCase> getBoughtUnpaidOffersUseCaseProvider,
      Provider<GetOldProductDetails> getOldProductDetailsProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider) {
    // Nothing is resolved here; the providers are only stored until get runs.
    return new BoughtOffersViewModel_Factory(getBoughtPaidOffersUseCaseProvider, getBoughtUnpaidOffersUseCaseProvider, getOldProductDetailsProvider, profileExternalNavigationProvider);
  }

  public static BoughtOffersViewModel newInstance(
      GetBoughtPaidOffersUseCase getBoughtPaidOffersUseCase,
      GetBoughtUnpaidOffersUseCase getBoughtUnpaidOffersUseCase,
      GetOldProductDetails getOldProductDetails,
      ProfileExternalNavigation profileExternalNavigation) {
    return new BoughtOffersViewModel(getBoughtPaidOffersUseCase, getBoughtUnpaidOffersUseCase, getOldProductDetails, profileExternalNavigation);
  }
}
