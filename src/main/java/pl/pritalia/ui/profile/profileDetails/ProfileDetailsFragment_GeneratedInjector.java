/*
 * Declares one method that injects dependencies into a given ProfileDetailsFragment instance.
 */
package pl.pritalia.ui.profile.profileDetails;

public interface ProfileDetailsFragment_GeneratedInjector {
  void injectProfileDetailsFragment(ProfileDetailsFragment profileDetailsFragment);
}
