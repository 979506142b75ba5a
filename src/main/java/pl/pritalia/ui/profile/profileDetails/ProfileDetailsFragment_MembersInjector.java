/*
 * Fills the navigator field of a ProfileDetailsFragment. injectMembers fetches a
 * ProfileDetailsNavigator from the stored provider on each call and passes it to the static
 * injectNavigator, which assigns the field.
 */
package pl.pritalia.ui.profile.profileDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
  private final Provider<ProfileDetailsNavigator> navigatorProvider;

  public ProfileDetailsFragment_MembersInjector(
      Provider<ProfileDetailsNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProfileDetailsFragment> create(
      Provider<ProfileDetailsNavigator> navigatorProvider) {
    return new ProfileDetailsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ProfileDetailsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(ProfileDetailsFragment instance,
      ProfileDetailsNavigator navigator) {
    // The field is written directly, so navigator must not be private for this assignment in the
    // same package to compile.
    instance.navigator = navigator;
  }
}
