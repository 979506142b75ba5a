/*
 * Creates CreateProductViewModel for Dagger from seven use case providers. They cover image
 * upload, product creation and publishing, attribute templates, delivery methods, provinces and
 * cities per province. The constructor only stores the providers. get() resolves each one in field
 * order and hands the results to newInstance, which forwards them unchanged to the view model
 * constructor. create() is the static counterpart of the constructor, and newInstance builds the
 * view model from ready instances without providers.
 */
package pl.pritalia.ui.product.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase;
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase;
import pl.pritalia.domain.product.usecase.AddImageToProductUseCase;
import pl.pritalia.domain.product.usecase.CreateProductUseCase;
import pl.pritalia.domain.product.usecase.GetAttributesTemplateUseCase;
import pl.pritalia.domain.product.usecase.GetDeliveryMethodsUseCase;
import pl.pritalia.domain.product.usecase.PublishProductUseCase;

public final class CreateProductViewModel_Factory implements Factory<CreateProductViewModel> {
  private final Provider<AddImageToProductUseCase> addImageToProductUseCaseProvider;

  private final Provider<CreateProductUseCase> createProductUseCaseProvider;

  private final Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider;

  /**
   * Named getTemplate but typed GetAttributesTemplateUseCase. Dagger matches by type, so the field
   * name has no effect on which binding is injected.
   */
  private final Provider<GetAttributesTemplateUseCase> getTemplateUseCaseProvider;

  private final Provider<GetDeliveryMethodsUseCase> getDeliveryMethodsUseCaseProvider;

  private final Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider;

  private final Provider<PublishProductUseCase> publishProductUseCaseProvider;

  /**
   * Parameter order here, in create() and in newInstance must stay aligned. Because every
   * parameter has a distinct type, a swap fails to compile rather than silently passing the wrong
   * use case.
   */
  public CreateProductViewModel_Factory(
      final Provider<AddImageToProductUseCase> addImageToProductUseCaseProvider,
      final Provider<CreateProductUseCase> createProductUseCaseProvider,
      final Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider,
      final Provider<GetAttributesTemplateUseCase> getTemplateUseCaseProvider,
      final Provider<GetDeliveryMethodsUseCase> getDeliveryMethodsUseCaseProvider,
      final Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
      final Provider<PublishProductUseCase> publishProductUseCaseProvider) {
    this.addImageToProductUseCaseProvider = addImageToProductUseCaseProvider;
    this.createProductUseCaseProvider = createProductUseCaseProvider;
    this.getCitiesForProvinceUseCaseProvider = getCitiesForProvinceUseCaseProvider;
    this.getTemplateUseCaseProvider = getTemplateUseCaseProvider;
    this.getDeliveryMethodsUseCaseProvider = getDeliveryMethodsUseCaseProvider;
    this.getProvinceListUseCaseProvider = getProvinceListUseCaseProvider;
    this.publishProductUseCaseProvider = publishProductUseCaseProvider;
  }

  @Override
  public CreateProductViewModel get() {
    // Seven provider lookups happen on each call, so each returned view model gets whatever
    // instances the providers hand out at that moment. This factory keeps no cached view model.
    return newInstance(addImageToProductUseCaseProvider.get(), createProductUseCaseProvider.get(), getCitiesForProvinceUseCaseProvider.get(), getTemplateUseCaseProvider.get(), getDeliveryMethodsUseCaseProvider.get(), getProvinceListUseCaseProvider.get(), publishProductUseCaseProvider.get());
  }

  public static CreateProductViewModel_Factory create(
      final Provider<AddImageToProductUseCase> addImageToProductUseCaseProvider,
      final Provider<CreateProductUseCase> createProductUseCaseProvider,
      final Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider,
      final Provider<GetAttributesTemplateUseCase> getTemplateUseCaseProvider,
      final Provider<GetDeliveryMethodsUseCase> getDeliveryMethodsUseCaseProvider,
      final Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
      final Provider<PublishProductUseCase> publishProductUseCaseProvider) {
    // Returns a new factory holding the same seven providers; no factory instance is cached.
    return new CreateProductViewModel_Factory(addImageToProductUseCaseProvider, createProductUseCaseProvider, getCitiesForProvinceUseCaseProvider, getTemplateUseCaseProvider, getDeliveryMethodsUseCaseProvider, getProvinceListUseCaseProvider, publishProductUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies and passes them straight to the constructor in the listed
   * order.
   */
  public static CreateProductViewModel newInstance(
      final AddImageToProductUseCase addImageToProductUseCase,
      final CreateProductUseCase createProductUseCase,
      final GetCitiesForProvinceUseCase getCitiesForProvinceUseCase,
      final GetAttributesTemplateUseCase getTemplateUseCase,
      final GetDeliveryMethodsUseCase getDeliveryMethodsUseCase,
      final GetProvinceListUseCase getProvinceListUseCase,
      final PublishProductUseCase publishProductUseCase) {
    return new CreateProductViewModel(addImageToProductUseCase, createProductUseCase, getCitiesForProvinceUseCase, getTemplateUseCase, getDeliveryMethodsUseCase, getProvinceListUseCase, publishProductUseCase);
  }
}
