/*
 * Builds ProfileDetailsViewModel instances for Dagger from fifteen providers: seven use cases, six
 * InputValidator instances and two datastore use cases. The constructor and the static create only
 * store the providers. get asks each provider for a value and hands all fifteen, in a fixed order,
 * to newInstance, which passes them straight to the view model constructor. Position is the only
 * thing that tells the six InputValidator arguments apart, so every parameter list here must keep
 * the same sequence.
 */
package pl.pritalia.ui.profile.profileDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase;
import pl.pritalia.domain.common.usecase.GetForbiddenWordsUseCase;
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase;
import pl.pritalia.domain.product.usecase.ClearDatastoreUseCase;
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase;
import pl.pritalia.domain.profile.usecase.DeleteAccountUseCase;
import pl.pritalia.domain.profile.usecase.GetProfileDetailsUseCase;
import pl.pritalia.domain.profile.usecase.LogOutUseCase;
import pl.pritalia.domain.profile.usecase.UpdateProfileUseCase;
import pl.pritalia.ui.util.utils.validators.InputValidator;

public final class ProfileDetailsViewModel_Factory implements Factory<ProfileDetailsViewModel> {
  /**
   * Each field keeps a provider rather than a value, so every get call asks it again. A new view
   * model shares an argument with an earlier one only if the provider itself returns a shared
   * object.
   */
  private final Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider;

  private final Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider;

  private final Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider;

  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  private final Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider;

  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  /**
   * This and the next five providers all have the type Provider of InputValidator. Only their
   * position in the constructor, create and newInstance tells which validator is which: the eighth
   * argument is inputValidator, the ninth lastNameValidator and the thirteenth aboutValidator.
   */
  private final Provider<InputValidator> inputValidatorProvider;

  private final Provider<InputValidator> lastNameValidatorProvider;

  private final Provider<InputValidator> phoneNumberValidatorProvider;

  private final Provider<InputValidator> bankAccountValidatorProvider;

  private final Provider<InputValidator> postalCodeValidatorProvider;

  private final Provider<InputValidator> aboutValidatorProvider;

  /**
   * The two datastore use case providers come last, after the validators, in every parameter list
   * (fourteenth and fifteenth).
   */
  private final Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider;

  private final Provider<ClearDatastoreUseCase> clearDatastoreUseCaseProvider;

  /**
   * Stores the fifteen providers without calling any of them, so no dependency is created until
   * get runs.
   */
  public ProfileDetailsViewModel_Factory(
      Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
      Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider,
      Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<InputValidator> inputValidatorProvider,
      Provider<InputValidator> lastNameValidatorProvider,
      Provider<InputValidator> phoneNumberValidatorProvider,
      Provider<InputValidator> bankAccountValidatorProvider,
      Provider<InputValidator> postalCodeValidatorProvider,
      Provider<InputValidator> aboutValidatorProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider,
      Provider<ClearDatastoreUseCase> clearDatastoreUseCaseProvider) {
    this.getProvinceListUseCaseProvider = getProvinceListUseCaseProvider;
    this.getCitiesForProvinceUseCaseProvider = getCitiesForProvinceUseCaseProvider;
    this.getProfileDetailsUseCaseProvider = getProfileDetailsUseCaseProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    this.getForbiddenWordsUseCaseProvider = getForbiddenWordsUseCaseProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.inputValidatorProvider = inputValidatorProvider;
    this.lastNameValidatorProvider = lastNameValidatorProvider;
    this.phoneNumberValidatorProvider = phoneNumberValidatorProvider;
    this.bankAccountValidatorProvider = bankAccountValidatorProvider;
    this.postalCodeValidatorProvider = postalCodeValidatorProvider;
    this.aboutValidatorProvider = aboutValidatorProvider;
    this.initDatastoreUseCaseProvider = initDatastoreUseCaseProvider;
    this.clearDatastoreUseCaseProvider = clearDatastoreUseCaseProvider;
  }

  @Override
  public ProfileDetailsViewModel get() {
    // Calls get on each provider exactly once, left to right in declaration order as Java
    // evaluates arguments, then builds the view model. If any provider throws, the view model is
    // not created and the exception propagates. Swapping two validator arguments would still
    // compile. For example, passing phoneNumberValidatorProvider.get() ninth would give the view
    // model the phone validator in the slot for the last-name one.
    return newInstance(getProvinceListUseCaseProvider.get(), getCitiesForProvinceUseCaseProvider.get(), getProfileDetailsUseCaseProvider.get(), updateProfileUseCaseProvider.get(), getForbiddenWordsUseCaseProvider.get(), logOutUseCaseProvider.get(), deleteAccountUseCaseProvider.get(), inputValidatorProvider.get(), lastNameValidatorProvider.get(), phoneNumberValidatorProvider.get(), bankAccountValidatorProvider.get(), postalCodeValidatorProvider.get(), aboutValidatorProvider.get(), initDatastoreUseCaseProvider.get(), clearDatastoreUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory. It does no checks, so a null
   * provider fails only later, with a NullPointerException when get calls it.
   */
  public static ProfileDetailsViewModel_Factory create(
      Provider<GetProvinceListUseCase> getProvinceListUseCaseProvider,
      Provider<GetCitiesForProvinceUseCase> getCitiesForProvinceUseCaseProvider,
      Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<GetForbiddenWordsUseCase> getForbiddenWordsUseCaseProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<InputValidator> inputValidatorProvider,
      Provider<InputValidator> lastNameValidatorProvider,
      Provider<InputValidator> phoneNumberValidatorProvider,
      Provider<InputValidator> bankAccountValidatorProvider,
      Provider<InputValidator> postalCodeValidatorProvider,
      Provider<InputValidator> aboutValidatorProvider,
      Provider<InitDatastoreUseCase> initDatastoreUseCaseProvider,
      Provider<ClearDatastoreUseCase> clearDatastoreUseCaseProvider) {
    return new ProfileDetailsViewModel_Factory(getProvinceListUseCaseProvider, getCitiesForProvinceUseCaseProvider, getProfileDetailsUseCaseProvider, updateProfileUseCaseProvider, getForbiddenWordsUseCaseProvider, logOutUseCaseProvider, deleteAccountUseCaseProvider, inputValidatorProvider, lastNameValidatorProvider, phoneNumberValidatorProvider, bankAccountValidatorProvider, postalCodeValidatorProvider, aboutValidatorProvider, initDatastoreUseCaseProvider, clearDatastoreUseCaseProvider);
  }

  /**
   * Builds one view model from ready values, without providers, and is the path get uses. Its
   * fifteen parameters follow the same order as the constructor it calls, and that order is what
   * keeps the six same-typed validators in their intended slots.
   */
  public static ProfileDetailsViewModel newInstance(GetProvinceListUseCase getProvinceListUseCase,
      GetCitiesForProvinceUseCase getCitiesForProvinceUseCase,
      GetProfileDetailsUseCase getProfileDetailsUseCase, UpdateProfileUseCase updateProfileUseCase,
      GetForbiddenWordsUseCase getForbiddenWordsUseCase, LogOutUseCase logOutUseCase,
      DeleteAccountUseCase deleteAccountUseCase, InputValidator inputValidator,
      InputValidator lastNameValidator, InputValidator phoneNumberValidator,
      InputValidator bankAccountValidator, InputValidator postalCodeValidator,
      InputValidator aboutValidator, InitDatastoreUseCase initDatastoreUseCase,
      ClearDatastoreUseCase clearDatastoreUseCase) {
    return new ProfileDetailsViewModel(getProvinceListUseCase, getCitiesForProvinceUseCase, getProfileDetailsUseCase, updateProfileUseCase, getForbiddenWordsUseCase, logOutUseCase, deleteAccountUseCase, inputValidator, lastNameValidator, phoneNumberValidator, bankAccountValidator, postalCodeValidator, aboutValidator, initDatastoreUseCase, clearDatastoreUseCase);
  }
}
