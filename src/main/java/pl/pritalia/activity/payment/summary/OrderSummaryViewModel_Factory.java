/*
 * Builds OrderSummaryViewModel instances for Dagger from five providers: four use cases plus the
 * Facebook AppEventsLogger. The constructor and create() only store the providers. Each get() call
 * asks every provider for a value and passes the values to newInstance, which calls the view model
 * constructor with them in the same order. The factory keeps no view model, so every get() returns
 * a newly constructed one. The providers' scopes decide whether the use cases and logger are
 * shared between those view models.
 */
package pl.pritalia.activity.payment.summary;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.usecase.product.BuyProductUseCase;
import pl.pritalia.domain.usecase.summary.GetOrderSummaryUseCase;
import pl.pritalia.domain.usecase.summary.GetPromotionSummaryUseCase;
import pl.pritalia.domain.usecase.summary.PayPromotionOrderUseCase;

public final class OrderSummaryViewModel_Factory implements Factory<OrderSummaryViewModel> {
  private final Provider<GetOrderSummaryUseCase> getOrderSummaryUseCaseProvider;

  private final Provider<GetPromotionSummaryUseCase> getPromotionSummaryUseCaseProvider;

  private final Provider<BuyProductUseCase> buyProductUseCaseProvider;

  private final Provider<PayPromotionOrderUseCase> payPromotionOrderUseCaseProvider;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public OrderSummaryViewModel_Factory(
      Provider<GetOrderSummaryUseCase> getOrderSummaryUseCaseProvider,
      Provider<GetPromotionSummaryUseCase> getPromotionSummaryUseCaseProvider,
      Provider<BuyProductUseCase> buyProductUseCaseProvider,
      Provider<PayPromotionOrderUseCase> payPromotionOrderUseCaseProvider,
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.getOrderSummaryUseCaseProvider = getOrderSummaryUseCaseProvider;
    this.getPromotionSummaryUseCaseProvider = getPromotionSummaryUseCaseProvider;
    this.buyProductUseCaseProvider = buyProductUseCaseProvider;
    this.payPromotionOrderUseCaseProvider = payPromotionOrderUseCaseProvider;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  /**
   * The providers are read in field order on every call. Unscoped providers give each new view
   * model its own dependencies, while scoped ones hand back the same objects each time.
   */
  @Override
  public OrderSummaryViewModel get() {
    return newInstance(getOrderSummaryUseCaseProvider.get(), getPromotionSummaryUseCaseProvider.get(), buyProductUseCaseProvider.get(), payPromotionOrderUseCaseProvider.get(), appEventsLoggerProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter order. It wraps the providers
   * without calling them, so no dependency is created until get().
   */
  public static OrderSummaryViewModel_Factory create(
      Provider<GetOrderSummaryUseCase> getOrderSummaryUseCaseProvider,
      Provider<GetPromotionSummaryUseCase> getPromotionSummaryUseCaseProvider,
      Provider<BuyProductUseCase> buyProductUseCaseProvider,
      Provider<PayPromotionOrderUseCase> payPromotionOrderUseCaseProvider,
      Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new OrderSummaryViewModel_Factory(getOrderSummaryUseCaseProvider, getPromotionSummaryUseCaseProvider, buyProductUseCaseProvider, payPromotionOrderUseCaseProvider, appEventsLoggerProvider);
  }

  /**
   * Takes ready dependencies rather than providers, so the view model can be built without Dagger.
   * It adds no null checks of its own.
   */
  public static OrderSummaryViewModel newInstance(GetOrderSummaryUseCase getOrderSummaryUseCase,
      GetPromotionSummaryUseCase getPromotionSummaryUseCase, BuyProductUseCase buyProductUseCase,
      PayPromotionOrderUseCase payPromotionOrderUseCase, AppEventsLogger appEventsLogger) {
    return new OrderSummaryViewModel(getOrderSummaryUseCase, getPromotionSummaryUseCase, buyProductUseCase, payPromotionOrderUseCase, appEventsLogger);
  }
}
