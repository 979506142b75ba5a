/*
 * Builds ProductOfferCreateUpdateViewModel instances for Dagger from sixteen providers of use
 * cases, input validators and the product data store, held as fields in a fixed order. The
 * constructor and the static create method only store the providers, so nothing is resolved until
 * get is called. Each get call pulls one value from every provider and hands them to newInstance,
 * which passes them by position to the view model constructor. The same parameter order runs
 * through the fields, constructor, create, get and newInstance, and it has to stay aligned with
 * the view model's constructor.
 */
package pl.pritalia.activity.productOffer.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datastore.product.ProductDataStoreImpl;
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase;
import pl.pritalia.domain.profile.usecase.GetProfileDetailsUseCase;
import pl.pritalia.domain.usecase.common.GetForbiddenWordsUseCase;
import pl.pritalia.domain.usecase.product.AddImageToOfferUseCase;
import pl.pritalia.domain.usecase.product.CreateProductOfferUseCase;
import pl.pritalia.domain.usecase.product.GetBoxMachineChoicesMethodsUseCase;
import pl.pritalia.domain.usecase.product.GetCityListUseCase;
import pl.pritalia.domain.usecase.product.GetProductTemplateUseCase;
import pl.pritalia.domain.usecase.product.GetProvinceListUseCase;
import pl.pritalia.domain.usecase.product.PublishProductOfferUseCase;
import pl.pritalia.domain.usecase.product.RemoveImagesUseCase;
import pl.pritalia.domain.usecase.product.UpdateProductOfferUseCase;
import pl.pritalia.domain.validator.InputValidator;

/**
 * Implements Dagger's Factory, so the view model is obtained through get like any other Provider.
 * No view model is cached here, because newInstance constructs a new one on every get.
 */
public final class ProductOfferCreateUpdateViewModel_Factory implements Factory<ProductOfferCreateUpdateViewModel> {
  /**
   * Each field holds a Provider rather than the value itself, so lookups are put off until get and
   * repeated on every call.
   */
  private final Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider;

  private final Provider<GetCityListUseCase> getCityListUseCaseProvider;

  private final Provider<GetProductTemplateUseCase> getProductTemplateUseCaseProvider;

  private final Provider<GetBoxMachineChoicesMethodsUseCase> getBoxMachineChoicesMethodsUseCaseProvider;

  private final Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider;

  private final Provider<CreateProductOfferUseCase> createProductOfferUseCaseProvider;

  private final Provider<UpdateProductOfferUseCase> updateProductOfferUseCaseProvider;

  private final Provider<AddImageToOfferUseCase> addImageToOfferUseCaseProvider;

  private final Provider<PublishProductOfferUseCase> publishProductOfferUseCaseProvider;

  private final Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider;

  /**
   * This provider is typed on the concrete ProductDataStoreImpl class, so its binding has to
   * supply that class.
   */
  private final Provider<ProductDataStoreImpl> productDataStoreProvider;

  /**
   * The three validator providers share the type InputValidator, so the compiler cannot catch them
   * being swapped. Only their position tells title, description and price apart.
   */
  private final Provider<InputValidator> titleValidatorProvider;

  private final Provider<InputValidator> descriptionValidatorProvider;

  private final Provider<InputValidator> priceValidatorProvider;

  private final Provider<RemoveImagesUseCase> removeImagesUseCaseProvider;

  /**
   * This provider is last in every parameter list. A new dependency added at this end also has to
   * be added at the same end of get, create and newInstance.
   */
  private final Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates a dependency.
   * A null provider only shows up when get dereferences it.
   */
  public ProductOfferCreateUpdateViewModel_Factory(
      Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
      Provider<GetCityListUseCase> getCityListUseCaseProvider,
      Provider<GetProductTemplateUseCase> getProductTemplateUseCaseProvider,
      Provider<GetBoxMachineChoicesMethodsUseCase> getBoxMachineChoicesMethodsUseCaseProvider,
      Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider,
      Provider<CreateProductOfferUseCase> createProductOfferUseCaseProvider,
      Provider<UpdateProductOfferUseCase> updateProductOfferUseCaseProvider,
      Provider<AddImageToOfferUseCase> addImageToOfferUseCaseProvider,
      Provider<PublishProductOfferUseCase> publishProductOfferUseCaseProvider,
      Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider,
      Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<InputValidator> titleValidatorProvider,
      Provider<InputValidator> descriptionValidatorProvider,
      Provider<InputValidator> priceValidatorProvider,
      Provider<RemoveImagesUseCase> removeImagesUseCaseProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider) {
    this.getProvinceListUseCaseProvider = getProvinceListUseCaseProvider;
    this.getCityListUseCaseProvider = getCityListUseCaseProvider;
    this.getProductTemplateUseCaseProvider = getProductTemplateUseCaseProvider;
    this.getBoxMachineChoicesMethodsUseCaseProvider = getBoxMachineChoicesMethodsUseCaseProvider;
    this.getProfileDetailsUseCaseProvider = getProfileDetailsUseCaseProvider;
    this.createProductOfferUseCaseProvider = createProductOfferUseCaseProvider;
    this.updateProductOfferUseCaseProvider = updateProductOfferUseCaseProvider;
    this.addImageToOfferUseCaseProvider = addImageToOfferUseCaseProvider;
    this.publishProductOfferUseCaseProvider = publishProductOfferUseCaseProvider;
    this.getForbiddenWordsUseCaseProvider = getForbiddenWordsUseCaseProvider;
    this.productDataStoreProvider = productDataStoreProvider;
    this.titleValidatorProvider = titleValidatorProvider;
    this.descriptionValidatorProvider = descriptionValidatorProvider;
    this.priceValidatorProvider = priceValidatorProvider;
    this.removeImagesUseCaseProvider = removeImagesUseCaseProvider;
    this.initDatastoreUseCaseProvider = initDatastoreUseCaseProvider;
  }

  @Override
  public ProductOfferCreateUpdateViewModel get() {
    // Java evaluates the arguments left to right, so every provider is resolved once per call in
    // declaration order before newInstance runs. Whether two view models share a dependency
    // depends on how that provider is scoped, not on this factory.
    return newInstance(getProvinceListUseCaseProvider.get(), getCityListUseCaseProvider.get(), getProductTemplateUseCaseProvider.get(), getBoxMachineChoicesMethodsUseCaseProvider.get(), getProfileDetailsUseCaseProvider.get(), createProductOfferUseCaseProvider.get(), updateProductOfferUseCaseProvider.get(), addImageToOfferUseCaseProvider.get(), publishProductOfferUseCaseProvider.get(), getForbiddenWordsUseCaseProvider.get(), productDataStoreProvider.get(), titleValidatorProvider.get(), descriptionValidatorProvider.get(), priceValidatorProvider.get(), removeImagesUseCaseProvider.get(), initDatastoreUseCaseProvider.get());
  }

  /**
   * Static entry point used instead of the constructor. It adds no checks and returns a new
   * factory on each call.
   */
  public static ProductOfferCreateUpdateViewModel_Factory create(
      Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
      Provider<GetCityListUseCase> getCityListUseCaseProvider,
      Provider<GetProductTemplateUseCase> getProductTemplateUseCaseProvider,
      Provider<GetBoxMachineChoicesMethodsUseCase> getBoxMachineChoicesMethodsUseCaseProvider,
      Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider,
      Provider<CreateProductOfferUseCase> createProductOfferUseCaseProvider,
      Provider<UpdateProductOfferUseCase> updateProductOfferUseCaseProvider,
      Provider<AddImageToOfferUseCase> addImageToOfferUseCaseProvider,
      Provider<PublishProductOfferUseCase> publishProductOfferUseCaseProvider,
      Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider,
      Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<InputValidator> titleValidatorProvider,
      Provider<InputValidator> descriptionValidatorProvider,
      Provider<InputValidator> priceValidatorProvider,
      Provider<RemoveImagesUseCase> removeImagesUseCaseProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider) {
    // Arguments pass straight through in the same order as create's parameters.
    return new ProductOfferCreateUpdateViewModel_Factory(getProvinceListUseCaseProvider, getCityListUseCaseProvider, getProductTemplateUseCaseProvider, getBoxMachineChoicesMethodsUseCaseProvider, getProfileDetailsUseCaseProvider, createProductOfferUseCaseProvider, updateProductOfferUseCaseProvider, addImageToOfferUseCaseProvider, publishProductOfferUseCaseProvider, getForbiddenWordsUseCaseProvider, productDataStoreProvider, titleValidatorProvider, descriptionValidatorProvider, priceValidatorProvider, removeImagesUseCaseProvider, initDatastoreUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready values without any providers, so callers can supply
   * every dependency by hand. The argument order has to match the view model constructor parameter
   * by parameter.
   */
  public static ProductOfferCreateUpdateViewModel newInstance(
      GetProvinceListUseCase getProvinceListUseCase, GetCityListUseCase getCityListUseCase,
      GetProductTemplateUseCase getProductTemplateUseCase,
      GetBoxMachineChoicesMethodsUseCase getBoxMachineChoicesMethodsUseCase,
      GetProfileDetailsUseCase getProfileDetailsUseCase,
      CreateProductOfferUseCase createProductOfferUseCase,
      UpdateProductOfferUseCase updateProductOfferUseCase,
      AddImageToOfferUseCase addImageToOfferUseCase,
      PublishProductOfferUseCase publishProductOfferUseCase,
      GetForbiddenWordsUseCase getForbiddenWordsUseCase, ProductDataStoreImpl productDataStore,
      InputValidator titleValidator, InputValidator descriptionValidator,
      InputValidator priceValidator, RemoveImagesUseCase removeImagesUseCase,
      InitDatastoreUseCase initDatastoreUseCase) {
    // Passing priceValidator before titleValidator here would still compile, and it would silently
    // swap which validator each constructor parameter receives.
    return new ProductOfferCreateUpdateViewModel(getProvinceListUseCase, getCityListUseCase, getProductTemplateUseCase, getBoxMachineChoicesMethodsUseCase, getProfileDetailsUseCase, createProductOfferUseCase, updateProductOfferUseCase, addImageToOfferUseCase, publishProductOfferUseCase, getForbiddenWordsUseCase, productDataStore, titleValidator, descriptionValidator, priceValidator, removeImagesUseCase, initDatastoreUseCase);
  }
}
