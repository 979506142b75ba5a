/*
 * Declares the member-injection entry point that Hilt uses for ProfileBaseInformationFragment.
 */
package pl.pritalia.activity_fragment.profile;

public interface ProfileBaseInformationFragment_GeneratedInjector {
  void injectProfileBaseInformationFragment(
      ProfileBaseInformationFragment profileBaseInformationFragment);
}
