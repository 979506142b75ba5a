/*
 * Registers AskForProductViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a String-keyed ViewModel map, and KeyModule adds the same
 * fully qualified class name to a String set, so the two literals must stay identical.
 */
package pl.pritalia.ui.conversations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to map @HiltViewModel types to ViewModels.
 */
public final class AskForProductViewModel_HiltModules {
  private AskForProductViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.conversations.AskForProductViewModel")
    public abstract ViewModel binds(final AskForProductViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.conversations.AskForProductViewModel";
    }
  }
}
