/*
 * Creates ContactViewModel objects for Dagger from two providers, one for
 * GetContactTopicListUseCase and one for SendContactFormUseCase. create() stores the providers,
 * get() resolves both on each call, and newInstance passes them to the ViewModel constructor in
 * that order.
 */
package pl.pritalia.ui.common.contact;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.GetContactTopicListUseCase;
import pl.pritalia.domain.common.usecase.SendContactFormUseCase;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<GetContactTopicListUseCase> getContactTopicListUseCaseProvider;

  private final Provider<SendContactFormUseCase> sendContactFormUseCaseProvider;

  public ContactViewModel_Factory(Provider<GetContactTopicListUseCase> getContactTopicListUseCaseProvider,
      Provider<SendContactFormUseCase> sendContactFormUseCaseProvider) {
    this.getContactTopicListUseCaseProvider = getContactTopicListUseCaseProvider;
    this.sendContactFormUseCaseProvider = sendContactFormUseCaseProvider;
  }

  @Override
  public ContactViewModel get() {
    // Both use cases are fetched anew on each call, so whether they are shared between ViewModels
    // depends on their providers.
    return newInstance(getContactTopicListUseCaseProvider.get(), sendContactFormUseCaseProvider.get());
  }

  public static ContactViewModel_Factory create(
      Provider<GetContactTopicListUseCase> getContactTopicListUseCaseProvider,
      Provider<SendContactFormUseCase> sendContactFormUseCaseProvider) {
    // Nothing is resolved here; the providers are only held until get() runs.
    return new ContactViewModel_Factory(getContactTopicListUseCaseProvider, sendContactFormUseCaseProvider);
  }

  public static ContactViewModel newInstance(GetContactTopicListUseCase getContactTopicListUseCase,
      SendContactFormUseCase sendContactFormUseCase) {
    // The parameter order follows the ViewModel constructor: the topic list use case first, then
    // the form-sending use case.
    return new ContactViewModel(getContactTopicListUseCase, sendContactFormUseCase);
  }
}
