/*
 * Builds AnnouncementsViewModel objects for Dagger from three stored providers: the announcements
 * list use case, profile navigation, and the announcement details use case. Each get() resolves
 * all three at call time and passes them to newInstance in the constructor's parameter order. The
 * public constructor and create() are two equal ways to wire the factory.
 */
package pl.pritalia.ui.profile.transactions.annoucements;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.domain.common.usecase.GetAnnouncementDetailsUseCase;
import pl.pritalia.domain.profile.usecase.GetAnnouncementsUseCase;
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation;

public final class AnnouncementsViewModel_Factory implements Factory<AnnouncementsViewModel> {
  private final Provider<GetAnnouncementsUseCase> getAnnouncementsUseCaseProvider;

  /**
   * Navigation is fetched like the use cases, on every get(), not once when the factory is built.
   */
  private final Provider<ProfileExternalNavigation> profileExternalNavigationProvider;

  private final Provider<GetAnnouncementDetailsUseCase> getAnnouncementDetailsUseCaseProvider;

  public AnnouncementsViewModel_Factory(
      Provider<GetAnnouncementsUseCase> getAnnouncementsUseCaseProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider,
      Provider<GetAnnouncementDetailsUseCase> getAnnouncementDetailsUseCaseProvider) {
    this.getAnnouncementsUseCaseProvider = getAnnouncementsUseCaseProvider;
    this.profileExternalNavigationProvider = profileExternalNavigationProvider;
    this.getAnnouncementDetailsUseCaseProvider = getAnnouncementDetailsUseCaseProvider;
  }

  @Override
  public AnnouncementsViewModel get() {
    // Arguments are evaluated left to right: announcements, then navigation, then details. If one
    // provider throws, the providers after it are never asked and no view model is built.
    return newInstance(getAnnouncementsUseCaseProvider.get(), profileExternalNavigationProvider.get(), getAnnouncementDetailsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same three providers in the same order.
   */
  public static AnnouncementsViewModel_Factory create(
      Provider<GetAnnouncementsUseCase> getAnnouncementsUseCaseProvider,
      Provider<ProfileExternalNavigation> profileExternalNavigationProvider,
      Provider<GetAnnouncementDetailsUseCase> getAnnouncementDetailsUseCaseProvider) {
    return new AnnouncementsViewModel_Factory(getAnnouncementsUseCaseProvider, profileExternalNavigationProvider, getAnnouncementDetailsUseCaseProvider);
  }

  /**
   * Lets callers build the view model straight from dependencies they already hold. The three
   * parameters all have different types, so a wrong order would not compile.
   */
  public static AnnouncementsViewModel newInstance(GetAnnouncementsUseCase getAnnouncementsUseCase,
      ProfileExternalNavigation profileExternalNavigation,
      GetAnnouncementDetailsUseCase getAnnouncementDetailsUseCase) {
    return new AnnouncementsViewModel(getAnnouncementsUseCase, profileExternalNavigation, getAnnouncementDetailsUseCase);
  }
}
