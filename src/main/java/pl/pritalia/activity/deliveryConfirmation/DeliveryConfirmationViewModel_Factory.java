/*
 * Builds DeliveryConfirmationViewModel instances from nine dependencies: six use cases, a
 * ProductCompatibilityMapper and two InputValidator instances. One Provider is kept per
 * dependency, and get() resolves all nine and hands them to the static newInstance, the only
 * caller of the view model constructor. The constructor and create() take the same providers in
 * the same order and resolve none of them.
 */
package pl.pritalia.activity.deliveryConfirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper;
import pl.pritalia.domain.usecase.basket.ConfirmShippingUseCase;
import pl.pritalia.domain.usecase.common.GetForbiddenWordsUseCase;
import pl.pritalia.domain.usecase.messaging.GetThreadMessagesUseCase;
import pl.pritalia.domain.usecase.messaging.SendMessageUseCase;
import pl.pritalia.domain.usecase.product.GetBoxMachineChoicesMethodsUseCase;
import pl.pritalia.domain.usecase.product.GetSingleProductUseCase;
import pl.pritalia.domain.validator.InputValidator;

public final class DeliveryConfirmationViewModel_Factory implements Factory<DeliveryConfirmationViewModel> {
  /**
   * Each provider field feeds one view model constructor argument, in the order declared here,
   * with the mapper placed between the two validators.
   */
  private final Provider<GetBoxMachineChoicesMethodsUseCase> getBoxMachineChoicesMethodsUseCaseProvider;

  private final Provider<GetThreadMessagesUseCase> getThreadMessagesUseCaseProvider;

  private final Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<ConfirmShippingUseCase> confirmShippingUseCaseProvider;

  private final Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider;

  /**
   * Supplies the validator passed as priceValidator. It has the same InputValidator type as
   * messageValidatorProvider, so which binding fills each role is decided by the position the
   * provider is passed in, not by its type.
   */
  private final Provider<InputValidator> priceValidatorProvider;

  private final Provider<ProductCompatibilityMapper> mapperProvider;

  /**
   * Supplies the validator passed last, as messageValidator. Swapping it with
   * priceValidatorProvider anywhere in this class would still compile but would give each role the
   * other's validator.
   */
  private final Provider<InputValidator> messageValidatorProvider;

  /**
   * Only stores the providers; nothing is resolved here, so no use case or validator exists until
   * get() runs.
   */
  public DeliveryConfirmationViewModel_Factory(
      Provider<GetBoxMachineChoicesMethodsUseCase> getBoxMachineChoicesMethodsUseCaseProvider,
      Provider<GetThreadMessagesUseCase> getThreadMessagesUseCaseProvider,
      Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<ConfirmShippingUseCase> confirmShippingUseCaseProvider,
      Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider,
      Provider<InputValidator> priceValidatorProvider,
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<InputValidator> messageValidatorProvider) {
    this.getBoxMachineChoicesMethodsUseCaseProvider = getBoxMachineChoicesMethodsUseCaseProvider;
    this.getThreadMessagesUseCaseProvider = getThreadMessagesUseCaseProvider;
    this.getForbiddenWordsUseCaseProvider = getForbiddenWordsUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.confirmShippingUseCaseProvider = confirmShippingUseCaseProvider;
    this.getSingleProductUseCaseProvider = getSingleProductUseCaseProvider;
    this.priceValidatorProvider = priceValidatorProvider;
    this.mapperProvider = mapperProvider;
    this.messageValidatorProvider = messageValidatorProvider;
  }

  @Override
  public DeliveryConfirmationViewModel get() {
    // Resolves all nine providers once per call, left to right. The seventh and ninth results are
    // both InputValidator, so their positions alone decide which becomes the price validator and
    // which the message validator. A throwing provider stops construction before the view model is
    // created.
    return newInstance(getBoxMachineChoicesMethodsUseCaseProvider.get(), getThreadMessagesUseCaseProvider.get(), getForbiddenWordsUseCaseProvider.get(), sendMessageUseCaseProvider.get(), confirmShippingUseCaseProvider.get(), getSingleProductUseCaseProvider.get(), priceValidatorProvider.get(), mapperProvider.get(), messageValidatorProvider.get());
  }

  /**
   * Same as the constructor with the same nine providers; each call makes a new factory.
   */
  public static DeliveryConfirmationViewModel_Factory create(
      Provider<GetBoxMachineChoicesMethodsUseCase> getBoxMachineChoicesMethodsUseCaseProvider,
      Provider<GetThreadMessagesUseCase> getThreadMessagesUseCaseProvider,
      Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<ConfirmShippingUseCase> confirmShippingUseCaseProvider,
      Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider,
      Provider<InputValidator> priceValidatorProvider,
      Provider<ProductCompatibilityMapper> mapperProvider,
      Provider<InputValidator> messageValidatorProvider) {
    return new DeliveryConfirmationViewModel_Factory(getBoxMachineChoicesMethodsUseCaseProvider, getThreadMessagesUseCaseProvider, getForbiddenWordsUseCaseProvider, sendMessageUseCaseProvider, confirmShippingUseCaseProvider, getSingleProductUseCaseProvider, priceValidatorProvider, mapperProvider, messageValidatorProvider);
  }

  /**
   * Builds a view model directly from resolved dependencies, bypassing the providers. Because
   * get() delegates here, the constructor call exists in one place.
   */
  public static DeliveryConfirmationViewModel newInstance(
      GetBoxMachineChoicesMethodsUseCase getBoxMachineChoicesMethodsUseCase,
      GetThreadMessagesUseCase getThreadMessagesUseCase,
      GetForbiddenWordsUseCase getForbiddenWordsUseCase, SendMessageUseCase sendMessageUseCase,
      ConfirmShippingUseCase confirmShippingUseCase, GetSingleProductUseCase getSingleProductUseCase,
      InputValidator priceValidator, ProductCompatibilityMapper mapper,
      InputValidator messageValidator) {
    return new DeliveryConfirmationViewModel(getBoxMachineChoicesMethodsUseCase, getThreadMessagesUseCase, getForbiddenWordsUseCase, sendMessageUseCase, confirmShippingUseCase, getSingleProductUseCase, priceValidator, mapper, messageValidator);
  }
}
