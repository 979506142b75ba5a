/*
 * Makes ProfileViewModel available to Hilt through two Dagger modules. BindsModule binds it into a
 * ViewModel map keyed by its fully qualified name. KeyModule contributes the same name to a set of
 * keys.
 */
package pl.pritalia.activity_fragment.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.activity_fragment.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey in BindsModule character for character.
      return "pl.pritalia.activity_fragment.profile.ProfileViewModel";
    }
  }
}
