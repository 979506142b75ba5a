/*
 * Registers ProfileDetailsViewModel in two Dagger multibindings. BindsModule puts the injected
 * view model into a ViewModel map keyed by its fully qualified class name. KeyModule adds that
 * same name to a set of strings, so both bindings use one identical literal.
 */
package pl.pritalia.ui.profile.profileDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileDetailsViewModel_HiltModules {
  private ProfileDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel")
    public abstract ViewModel binds(ProfileDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel";
    }
  }
}
