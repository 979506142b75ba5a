/*
 * Wraps ProfileDetailsViewModel's KeyModule.provide as a Dagger Factory of String. Both get and
 * the static provide return the class-name string after Dagger's not-null check. The static create
 * always returns the single instance that InstanceHolder builds on first use.
 */
package pl.pritalia.ui.profile.profileDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
