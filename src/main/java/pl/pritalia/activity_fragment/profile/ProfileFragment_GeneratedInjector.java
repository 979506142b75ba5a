/*
 * Declares the method through which injected members reach a ProfileFragment.
 */
package pl.pritalia.activity_fragment.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
