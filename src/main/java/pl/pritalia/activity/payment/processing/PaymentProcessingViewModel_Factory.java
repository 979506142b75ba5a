/*
 * Supplies PaymentProcessingViewModel instances as a Dagger Factory built around one provider of
 * GetOrderUseCase. The constructor or create only stores that provider. get asks it for a use case
 * and passes the result to newInstance, which calls the view model constructor, so each get yields
 * a new view model.
 */
package pl.pritalia.activity.payment.processing;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.order.GetOrderUseCase;

public final class PaymentProcessingViewModel_Factory implements Factory<PaymentProcessingViewModel> {
  private final Provider<GetOrderUseCase> getOrderUseCaseProvider;

  public PaymentProcessingViewModel_Factory(Provider<GetOrderUseCase> getOrderUseCaseProvider) {
    this.getOrderUseCaseProvider = getOrderUseCaseProvider;
  }

  @Override
  public PaymentProcessingViewModel get() {
    return newInstance(getOrderUseCaseProvider.get());
  }

  public static PaymentProcessingViewModel_Factory create(
      Provider<GetOrderUseCase> getOrderUseCaseProvider) {
    return new PaymentProcessingViewModel_Factory(getOrderUseCaseProvider);
  }

  public static PaymentProcessingViewModel newInstance(GetOrderUseCase getOrderUseCase) {
    return new PaymentProcessingViewModel(getOrderUseCase);
  }
}
