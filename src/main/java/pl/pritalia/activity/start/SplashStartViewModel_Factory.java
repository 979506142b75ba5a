/*
 * Builds SplashStartViewModel objects. Three dependencies come from stored providers: the logged
 * user profile use case, the session manager and the minimum supported version use case. The
 * Application and Intent come from the caller. create and the constructor only store the
 * providers. get draws one value from each provider and passes all five values to newInstance,
 * which calls the view model constructor.
 */
package pl.pritalia.activity.start;

import android.app.Application;
import android.content.Intent;

import javax.inject.Provider;

import pl.pritalia.datasource.util.SessionManager;
import pl.pritalia.domain.usecase.common.GetMinSupportedVersionUseCase;
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase;

public final class SplashStartViewModel_Factory {
  private final Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider;

  /**
   * The providers are stored without being called, so nothing is resolved until get runs.
   */
  public SplashStartViewModel_Factory(
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider) {
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.getMinSupportedVersionUseCaseProvider = getMinSupportedVersionUseCaseProvider;
  }

  public SplashStartViewModel get(Application application, Intent intent) {
    // The three providers are called in field order on every call, so each view model gets
    // whatever each provider returns at that moment. The caller's Application and Intent go last.
    return newInstance(getUserProfileUseCaseProvider.get(), sessionManagerProvider.get(), getMinSupportedVersionUseCaseProvider.get(), application, intent);
  }

  public static SplashStartViewModel_Factory create(
      Provider<GetLoggedUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GetMinSupportedVersionUseCase> getMinSupportedVersionUseCaseProvider) {
    return new SplashStartViewModel_Factory(getUserProfileUseCaseProvider, sessionManagerProvider, getMinSupportedVersionUseCaseProvider);
  }

  public static SplashStartViewModel newInstance(GetLoggedUserProfileUseCase getUserProfileUseCase,
      SessionManager sessionManager, GetMinSupportedVersionUseCase getMinSupportedVersionUseCase,
      Application application, Intent intent) {
    // The argument order must match the SplashStartViewModel constructor: the three dependencies
    // first, then the Application and the Intent.
    return new SplashStartViewModel(getUserProfileUseCase, sessionManager, getMinSupportedVersionUseCase, application, intent);
  }
}
