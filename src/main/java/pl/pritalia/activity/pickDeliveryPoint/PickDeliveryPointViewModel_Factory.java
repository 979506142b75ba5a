/*
 * Builds PickDeliveryPointViewModel instances for Dagger from six use case providers. The
 * constructor and create() only store the providers. get() pulls one value from each provider in
 * field order and hands them to newInstance, which calls the view model constructor. The arguments
 * are positional, so the parameter order in create(), newInstance and the constructor has to
 * follow the view model constructor. Each of the six types is distinct, so a misordered argument
 * fails to compile rather than binding the wrong use case.
 */
package pl.pritalia.activity.pickDeliveryPoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.common.GetLocationBySearchTermUseCase;
import pl.pritalia.domain.usecase.inpost.GetDeliveryPointsByCityUseCase;
import pl.pritalia.domain.usecase.inpost.GetLastDeliveryPointUseCase;
import pl.pritalia.domain.usecase.inpost.GetNearestDeliveryPointsUseCase;
import pl.pritalia.domain.usecase.inpost.SaveDeliveryPointUseCase;
import pl.pritalia.domain.usecase.summary.GetUserLocationUseCase;

public final class PickDeliveryPointViewModel_Factory implements Factory<PickDeliveryPointViewModel> {
  private final Provider<GetUserLocationUseCase> getUserLocationUseCaseProvider;

  private final Provider<GetNearestDeliveryPointsUseCase> getNearestDeliveryPointsUseCaseProvider;

  private final Provider<GetDeliveryPointsByCityUseCase> getDeliveryPointsByCityUseCaseProvider;

  private final Provider<GetLocationBySearchTermUseCase> getLocationBySearchTermUseCaseProvider;

  private final Provider<GetLastDeliveryPointUseCase> getLastDeliveryPointUseCaseProvider;

  private final Provider<SaveDeliveryPointUseCase> saveDeliveryPointUseCaseProvider;

  /**
   * The providers are stored without being called, so building the factory creates no use case.
   * Nothing is resolved until get() runs.
   */
  public PickDeliveryPointViewModel_Factory(
      Provider<GetUserLocationUseCase> getUserLocationUseCaseProvider,
      Provider<GetNearestDeliveryPointsUseCase> getNearestDeliveryPointsUseCaseProvider,
      Provider<GetDeliveryPointsByCityUseCase> getDeliveryPointsByCityUseCaseProvider,
      Provider<GetLocationBySearchTermUseCase> getLocationBySearchTermUseCaseProvider,
      Provider<GetLastDeliveryPointUseCase> getLastDeliveryPointUseCaseProvider,
      Provider<SaveDeliveryPointUseCase> saveDeliveryPointUseCaseProvider) {
    this.getUserLocationUseCaseProvider = getUserLocationUseCaseProvider;
    this.getNearestDeliveryPointsUseCaseProvider = getNearestDeliveryPointsUseCaseProvider;
    this.getDeliveryPointsByCityUseCaseProvider = getDeliveryPointsByCityUseCaseProvider;
    this.getLocationBySearchTermUseCaseProvider = getLocationBySearchTermUseCaseProvider;
    this.getLastDeliveryPointUseCaseProvider = getLastDeliveryPointUseCaseProvider;
    this.saveDeliveryPointUseCaseProvider = saveDeliveryPointUseCaseProvider;
  }

  /**
   * Calls each provider once per invocation, and every invocation returns a newly constructed
   * PickDeliveryPointViewModel. The providers' scopes decide whether use case instances are shared
   * between those view models.
   */
  @Override
  public PickDeliveryPointViewModel get() {
    return newInstance(getUserLocationUseCaseProvider.get(), getNearestDeliveryPointsUseCaseProvider.get(), getDeliveryPointsByCityUseCaseProvider.get(), getLocationBySearchTermUseCaseProvider.get(), getLastDeliveryPointUseCaseProvider.get(), saveDeliveryPointUseCaseProvider.get());
  }

  /**
   * A static counterpart to the constructor with identical parameter order. It performs no
   * provider calls.
   */
  public static PickDeliveryPointViewModel_Factory create(
      Provider<GetUserLocationUseCase> getUserLocationUseCaseProvider,
      Provider<GetNearestDeliveryPointsUseCase> getNearestDeliveryPointsUseCaseProvider,
      Provider<GetDeliveryPointsByCityUseCase> getDeliveryPointsByCityUseCaseProvider,
      Provider<GetLocationBySearchTermUseCase> getLocationBySearchTermUseCaseProvider,
      Provider<GetLastDeliveryPointUseCase> getLastDeliveryPointUseCaseProvider,
      Provider<SaveDeliveryPointUseCase> saveDeliveryPointUseCaseProvider) {
    return new PickDeliveryPointViewModel_Factory(getUserLocationUseCaseProvider, getNearestDeliveryPointsUseCaseProvider, getDeliveryPointsByCityUseCaseProvider, getLocationBySearchTermUseCaseProvider, getLastDeliveryPointUseCaseProvider, saveDeliveryPointUseCaseProvider);
  }

  /**
   * Takes ready dependencies instead of providers, so the view model can be built without Dagger,
   * for example in a test with hand-made use cases.
   */
  public static PickDeliveryPointViewModel newInstance(
      GetUserLocationUseCase getUserLocationUseCase,
      GetNearestDeliveryPointsUseCase getNearestDeliveryPointsUseCase,
      GetDeliveryPointsByCityUseCase getDeliveryPointsByCityUseCase,
      GetLocationBySearchTermUseCase getLocationBySearchTermUseCase,
      GetLastDeliveryPointUseCase getLastDeliveryPointUseCase,
      SaveDeliveryPointUseCase saveDeliveryPointUseCase) {
    return new PickDeliveryPointViewModel(getUserLocationUseCase, getNearestDeliveryPointsUseCase, getDeliveryPointsByCityUseCase, getLocationBySearchTermUseCase, getLastDeliveryPointUseCase, saveDeliveryPointUseCase);
  }
}
